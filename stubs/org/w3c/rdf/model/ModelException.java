// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.model;

public class ModelException extends Exception {
    public ModelException(String message) {
        super(message);
    }
}
