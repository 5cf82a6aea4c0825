// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.model;

import java.util.Objects;

/** A triple, equal to any statement with the same subject, predicate and object. */
public class Statement {
    private final Resource subject;
    private final Resource predicate;
    private final RDFNode object;

    public Statement(Resource subject, Resource predicate, RDFNode object) {
        this.subject = subject;
        this.predicate = predicate;
        this.object = object;
    }

    public Resource subject() { return subject; }

    public Resource predicate() { return predicate; }

    public RDFNode object() { return object; }

    public boolean equals(Object o) {
        if (!(o instanceof Statement)) return false;
        Statement s = (Statement) o;
        return subject.equals(s.subject) && predicate.equals(s.predicate) && object.equals(s.object);
    }

    public int hashCode() { return Objects.hash(subject, predicate, object); }

    public String toString() { return subject + " " + predicate + " " + object; }
}
