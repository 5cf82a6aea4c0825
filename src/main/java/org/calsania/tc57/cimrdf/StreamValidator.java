/*
 * Validates instance data as a parser streams it, in two passes over the same input. During the
 * first pass only rdf:type statements are kept, which is all RDFSValidator looks up in the
 * instance model. The second startModel builds an RDFSValidator over those types and the schema,
 * and each statement of the second pass is validated as it arrives. A failure while building the
 * validator is kept and rethrown by getErrorCount.
 */
package org.calsania.tc57.cimrdf;

import java.io.PrintWriter;

import org.w3c.rdf.model.Model;
import org.w3c.rdf.model.ModelException;
import org.w3c.rdf.model.NodeFactory;
import org.w3c.rdf.model.Statement;
import org.w3c.rdf.syntax.RDFConsumer;
import org.w3c.rdf.util.RDFFactory;
import org.w3c.rdf.util.RDFFactoryImpl;
import org.w3c.rdf.vocabulary.rdf_syntax_19990222.RDF;

/**
 * A class for performing validation of a RDF/S while being parsed.
 * This version of the validator assumes a local schema.
 */

public class StreamValidator implements RDFConsumer {
    private int statementCount = 0;
    private int pass = 0;
    /**
     * Number of statements between checks for a thread interrupt, so a long parse can be
     * cancelled.
     */
    static final int checkRate = 200;
    private Model schema;
    private Model instances;
    private RDFFactory factory = new RDFFactoryImpl();
    private PrintWriter errors;
    private RDFSValidator validator;
    private ModelException deferred;

    public StreamValidator(Model schema, PrintWriter errors) throws ModelException {
        this.errors = errors;
        this.schema = schema;
        instances = factory.createModel();
    }

    public void setSourceURI(String u) throws ModelException {
        instances.setSourceURI(u);
    }

    public String getSourceURI() throws ModelException {
        return instances.getSourceURI();
    }

    public void startModel() {
        statementCount = 0;
        // pass counts calls to startModel; only the second call builds the validator, so no
        // statement is validated before then.
        pass++;

        if (pass == 2) {
            try {
                validator = new RDFSValidator(instances, schema, errors);
            } catch (ModelException e) {
                deferred = e;
            }
        }
    }

    public void endModel() {
        if (pass == 1)
            errors.println("Total statements: " + statementCount);
    }

    public int getErrorCount() throws ModelException {
        if (deferred != null) throw deferred;
        if (validator == null) return 0;
        return validator.getErrorCount();
    }

    public Model getModel() throws ModelException {
        return instances;
    }

    public NodeFactory getNodeFactory() throws ModelException {
        // node factory of a freshly created model
        return factory.createModel().getNodeFactory();
    }

    public void addStatement(Statement s) throws ModelException {
        // In the second pass, rdf:type statements are validated too, since pass is no longer 1.
        if (pass == 1 && RDF.type.equals(s.predicate())) {
            // save memory by only keeping the filtered class instances.
            instances.add(s);
        } else if (validator != null) {
            validator.validate(s);
        }

        statementCount++;
        if (statementCount % checkRate == 0) {
            // Thread.interrupted clears the interrupt flag as it reads it.
            if (Thread.interrupted()) 
                throw new ModelException("parsing interupted!");
        }
    }
}
