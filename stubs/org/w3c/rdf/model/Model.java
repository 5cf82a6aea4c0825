// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.model;

import java.util.Enumeration;

/** A set of statements. */
public interface Model {
    String getLabel() throws ModelException;
    String getURI() throws ModelException;
    String getLocalName() throws ModelException;
    String getNamespace() throws ModelException;

    void setSourceURI(String u) throws ModelException;
    String getSourceURI() throws ModelException;

    int size() throws ModelException;
    boolean isEmpty() throws ModelException;
    Enumeration elements() throws ModelException;
    boolean contains(Statement s) throws ModelException;
    void add(Statement s) throws ModelException;
    void remove(Statement s) throws ModelException;

    /** A new mutable model of the statements that match; null matches anything. */
    Model find(Resource s, Resource p, RDFNode o) throws ModelException;

    Model duplicate() throws ModelException;
    Model create() throws ModelException;
    boolean isMutable() throws ModelException;
    NodeFactory getNodeFactory() throws ModelException;
}
