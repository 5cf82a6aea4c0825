// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.syntax;

import java.io.IOException;

import org.w3c.rdf.model.ModelException;
import org.xml.sax.InputSource;

public interface RDFParser {
    void parse(InputSource source, RDFConsumer consumer) throws IOException, ModelException;
}
