// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.vocabulary.rdf_syntax_19990222;

import org.w3c.rdf.model.Resource;

public class RDF {
    private static final String NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

    public static final Resource type = new Resource(NS + "type");
    public static final Resource Property = new Resource(NS + "Property");
}
