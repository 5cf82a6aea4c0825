/*
 * Checks RDF instance statements against a schema. For a non-type statement, the property must be
 * declared, the subject must carry one of the property's domains as a type, and the object must
 * fit each of its ranges; an rdf:type statement must name a declared class. By default both models
 * are wrapped in RDFSchemaModel views that share one closure of the schema's subclass and
 * subproperty links, so inherited types and properties count. Each problem is printed to the error
 * writer and counted rather than thrown, so callers read getErrorCount after validating.
 */
package org.calsania.tc57.cimrdf;

import java.io.PrintWriter;
import java.util.Enumeration;

import org.w3c.rdf.model.Literal;
import org.w3c.rdf.model.Model;
import org.w3c.rdf.model.ModelException;
import org.w3c.rdf.model.RDFNode;
import org.w3c.rdf.model.Resource;
import org.w3c.rdf.model.Statement;
import org.w3c.rdf.vocabulary.rdf_schema_200001.RDFS;
import org.w3c.rdf.vocabulary.rdf_syntax_19990222.RDF;

/**
 * A class representing a limited validation of an RDF Schema description.
 */
public class RDFSValidator {
    private Model instances;
    private Model schema;

    /**
     * Incremented once per reported problem and never reset, so it accumulates across calls to
     * both validate methods.
     */
    private int errorCount = 0;
    private PrintWriter errors;

    public RDFSValidator(Model instances, Model schema, PrintWriter errors) throws ModelException {
        this(instances, schema, errors, true);
    }

    /**
     * Passing false queries the two models exactly as given, without the shared closure.
     */
    public RDFSValidator(Model instances, Model schema, PrintWriter errors, boolean useClosureModels) throws ModelException {
        this.errors = errors;

        if (useClosureModels) {
            // Note that computeRDFSClosure::computeClosure checks for circular closures.
            Model closures = RDFSchemaModel.computeRDFSClosure(schema);
            this.schema = new RDFSchemaModel(schema, closures);
            this.instances = new RDFSchemaModel(instances, closures);
        } else {
            this.schema = schema;
            this.instances = instances;
        }
    }

    /**
     * Validates the instance data.
     * Assumes all statements are contained in instances.
     */
    public void validate() throws ModelException {
        Enumeration en = instances.elements();
        while (en.hasMoreElements()) {
            Statement s = (Statement) en.nextElement();
            validate(s);
        }
    }

    /**
     * Validates a single statement.
     * The statement is checked for validity without considering
     * the surrounding statements. 
     * @param s - the statement to be checked for validity.
     */
    public void validate(Statement s) throws ModelException {
        if (!RDF.type.equals(s.predicate())) {
            if (schema.find(s.predicate(), RDF.type, RDF.Property).isEmpty()) {
                // An undeclared property is reported only when its URI lies under the schema's
                // source URI, so properties from other namespaces pass this check.
                if (s.predicate().getURI().startsWith(schema.getSourceURI())) {
                    invalid(s, "The property is not defined in the schema");
                }
            }

            StringBuffer domains = new StringBuffer();
            // Any one matching domain is enough; the loop stops at the first domain the subject is
            // typed with.
            Model domainStatements = schema.find(s.predicate(), RDFS.domain, null);
            if (!domainStatements.isEmpty()) {
                boolean found = false;
                Enumeration en = domainStatements.elements();
                while (en.hasMoreElements()) {
                    Statement d = (Statement) en.nextElement();
                    Resource domain = (Resource) d.object();
                    // The names are joined so the last one is preceded by " or ": with domains A,
                    // B and C and no match, the message reads "instance of A, B or C".
                    if (domains.length() > 0) {
                        if (en.hasMoreElements()) {
                            domains.append(", ");
                        } else {
                            domains.append(" or ");
                        }
                    }
                    domains.append(domain.getLocalName());
                    if (!instances.find(s.subject(), RDF.type, domain).isEmpty()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    invalid(s, "The subject must be instance of " + domains);
                }
            }

            // Unlike domains, every range must hold, and each failing range gives its own error.
            Enumeration en2 = schema.find(s.predicate(), RDFS.range, null).elements();
            while (en2.hasMoreElements()) {
                Statement r = (Statement) en2.nextElement();
                Resource range = (Resource) r.object();
                if (RDFS.Literal.equals(range)) {
                    if (!(s.object() instanceof Literal)) {
                        invalid(s, "The object must be a literal");
                    } 
                } else if (s.object() instanceof Resource) {
                    if (instances.find((Resource) s.object(), RDF.type, range).isEmpty()) {
                        // The object may also be typed in the schema, which covers values declared
                        // there rather than in the instance data.
                        if (schema.find((Resource) s.object(), RDF.type, range).isEmpty()) {
                            invalid(s, "The object must be instance of " + range.getLocalName());
                        }
                    }
                }
            }

            return;
        }

        // validating an " * rdf:type Class" statement
        // <S> rdf:type <O>

        if (s.object() instanceof Literal) {
            // Only rdf:type statements get here; the named type must be a resource declared as
            // rdfs:Class in the schema.
            invalid(s, "A type must not be a literal");
        } else if (schema.find((Resource) s.object(), RDF.type, RDFS.Class).isEmpty()) {
            invalid(s, "A type must be defined as a class");
        }
    }

    /**
     * Appends the local names of the statement's subject and property, and the object's local name
     * or literal label, then prints and counts the message; for example, "The object must be a
     * literal" becomes "The object must be a literal (b1 has name of Switch2).".
     */
    private void invalid(Statement s, String msg) throws ModelException {
        StringBuffer message = new StringBuffer(msg);
        if (s != null) {
            RDFNode o = s.object();
            String objectName = o instanceof Resource 
                ? ((Resource)o).getLocalName() 
                : o.getLabel();
            message.append(" (" + s.subject().getLocalName()
                    + " has " + s.predicate().getLocalName()
                    + " of " + objectName + ")");
        }
        message.append(".");
        errors.println(message.toString());
        errorCount++;
    }

    public int getErrorCount() {
        return errorCount;
    }
}
