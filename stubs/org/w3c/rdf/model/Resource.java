// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.model;

/** A resource named by its URI; equal to any resource with the same URI. */
public class Resource implements RDFNode {
    private final String uri;

    public Resource(String uri) {
        this.uri = uri;
    }

    public String getURI() { return uri; }

    public String getLabel() { return uri; }

    /** The part after the last '#', else after the last '/'. */
    public String getLocalName() throws ModelException { return uri.substring(split()); }

    public String getNamespace() { return uri.substring(0, split()); }

    private int split() {
        int i = uri.lastIndexOf('#');
        return (i < 0 ? uri.lastIndexOf('/') : i) + 1;
    }

    public boolean equals(Object o) {
        return o instanceof Resource && uri.equals(((Resource) o).uri);
    }

    public int hashCode() { return uri.hashCode(); }

    public String toString() { return uri; }
}
