// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.vocabulary.rdf_schema_200001;

import org.w3c.rdf.model.Resource;

public class RDFS {
    private static final String NS = "http://www.w3.org/2000/01/rdf-schema#";

    public static final Resource Class = new Resource(NS + "Class");
    public static final Resource Literal = new Resource(NS + "Literal");
    public static final Resource domain = new Resource(NS + "domain");
    public static final Resource range = new Resource(NS + "range");
    public static final Resource subClassOf = new Resource(NS + "subClassOf");
    public static final Resource subPropertyOf = new Resource(NS + "subPropertyOf");
}
