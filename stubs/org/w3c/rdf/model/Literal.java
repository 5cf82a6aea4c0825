// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.model;

/** A literal: its label is its text. */
public class Literal implements RDFNode {
    private final String label;

    public Literal(String label) {
        this.label = label;
    }

    public String getLabel() { return label; }

    public boolean equals(Object o) {
        return o instanceof Literal && label.equals(((Literal) o).label);
    }

    public int hashCode() { return label.hashCode(); }

    public String toString() { return "\"" + label + "\""; }
}
