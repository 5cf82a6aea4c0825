// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.model;

public class NodeFactory {
    public Resource createResource(String uri) { return new Resource(uri); }

    public Literal createLiteral(String label) { return new Literal(label); }

    public Statement createStatement(Resource subject, Resource predicate, RDFNode object) {
        return new Statement(subject, predicate, object);
    }
}
