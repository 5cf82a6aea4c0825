/*
 * Resolves a file name or URI to a URL, opens it and wraps the stream in a SAX InputSource whose
 * system id is the namespace, which defaults to the URL text. The reset method reopens the same
 * URL, so the same input can be parsed a second time.
 */
package org.calsania.tc57.cimrdf;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.w3c.rdf.util.RDFUtil;
import org.xml.sax.InputSource;

public class InputInfo {
    public URL url;
    public String file;
    public String namespace;
    public InputStream stream;
    public InputSource source;

    public InputInfo(String f) throws IOException {
        this(f, null);
    }

    public InputInfo(String f, String ns) throws IOException {
        namespace = ns;
        file = f;
        open();
    }

    public void open() throws IOException {
        Log.info.println("Reading: " + file);

        // normalizeURI turns a plain file name into a form that URL accepts; a malformed result
        // throws MalformedURLException, which is an IOException.
        url = new URL(RDFUtil.normalizeURI(file));
        if (namespace == null)
            namespace = url.toString();
        stream = url.openStream();
        source = new InputSource(stream);
        source.setSystemId(namespace);
    }

    public void reset() throws IOException {
        // The old stream is closed before reopening, so a source handed out before the reset can
        // no longer be read.
        stream.close();
        stream = url.openStream();
        source = new InputSource(stream);
        source.setSystemId(namespace);
    }
}
