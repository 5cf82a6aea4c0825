// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.syntax;

import org.w3c.rdf.model.ModelException;
import org.w3c.rdf.model.NodeFactory;
import org.w3c.rdf.model.Statement;

/** Receives the statements of a parse, between startModel and endModel. */
public interface RDFConsumer {
    void startModel();
    void endModel();
    NodeFactory getNodeFactory() throws ModelException;
    void addStatement(Statement s) throws ModelException;
}
