// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.model;

/** A model computed over another, its ground model. */
public interface VirtualModel extends Model {
    Model getGroundModel() throws ModelException;
}
