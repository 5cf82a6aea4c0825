// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.model;

/** A resource or a literal: the object of a statement. */
public interface RDFNode {
    String getLabel();
}
