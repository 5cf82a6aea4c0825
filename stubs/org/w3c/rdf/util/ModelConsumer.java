// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.util;

import org.w3c.rdf.model.Model;
import org.w3c.rdf.model.ModelException;
import org.w3c.rdf.model.NodeFactory;
import org.w3c.rdf.model.Statement;
import org.w3c.rdf.syntax.RDFConsumer;

/** Adds each parsed statement to its model. */
public class ModelConsumer implements RDFConsumer {
    private final Model model;

    public ModelConsumer(Model model) {
        this.model = model;
    }

    public void startModel() {}

    public void endModel() {}

    public NodeFactory getNodeFactory() throws ModelException { return model.getNodeFactory(); }

    public void addStatement(Statement s) throws ModelException { model.add(s); }
}
