// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.util;

import java.io.File;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

import org.w3c.rdf.model.Model;
import org.w3c.rdf.model.ModelException;

public class RDFUtil {
    /** Leaves a URL alone; turns a file path, relative or absolute, into a file: URL. */
    public static String normalizeURI(String uri) {
        try {
            new URL(uri);
            return uri;
        } catch (MalformedURLException e) {
            return new File(uri).toURI().toString();
        }
    }

    /** Prints each statement on a line: subject, predicate, object. */
    public static void printStatements(Model model, PrintStream out) throws ModelException {
        Enumeration en = model.elements();
        while (en.hasMoreElements())
            out.println(en.nextElement());
    }
}
