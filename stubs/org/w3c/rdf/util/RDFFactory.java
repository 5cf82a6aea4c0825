// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.util;

import org.w3c.rdf.model.Model;
import org.w3c.rdf.syntax.RDFParser;

public interface RDFFactory {
    Model createModel();
    RDFParser createParser();
}
