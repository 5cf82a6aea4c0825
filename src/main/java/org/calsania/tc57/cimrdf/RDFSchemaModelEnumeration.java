/*
 * Enumerates a ground model's statements with inferred ones interleaved. After each ground
 * statement it yields the statements derived from it through the closure: an rdf:type statement is
 * followed by one statement for every superclass of its type, and any other statement by copies
 * using every superproperty of its predicate. One ground statement waits in current and its
 * derived statements in derived. hasMoreElements pulls the next ground statement only when both
 * are used up, so callers must call hasMoreElements before each nextElement.
 */
package org.calsania.tc57.cimrdf;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

import org.w3c.rdf.model.Model;
import org.w3c.rdf.model.ModelException;
import org.w3c.rdf.model.Resource;
import org.w3c.rdf.model.Statement;
import org.w3c.rdf.vocabulary.rdf_schema_200001.RDFS;
import org.w3c.rdf.vocabulary.rdf_syntax_19990222.RDF;

public class RDFSchemaModelEnumeration implements Enumeration {
    Model instances;
    Model closure;
    /**
     * Ground statements still to be read.
     */
    Enumeration statements;
    Enumeration derived;
    Hashtable derivedList;
    /**
     * The ground statement that has been fetched but not yet returned; it is handed out before its
     * derived statements.
     */
    Statement current;

    public RDFSchemaModelEnumeration(Model instances, Model closure) throws ModelException {
        this.instances = instances;
        this.closure = closure;
        statements = instances.elements();
        derivedList = new Hashtable();
        derived = derivedList.elements();
        current = null;
    }

    public boolean hasMoreElements() {
        if (current != null) return true;

        if (derived.hasMoreElements())
            return true;

        // A ModelException while fetching makes this call return false.
        try {
            if (statements.hasMoreElements()) {
                fetchNext();
                return true;
            }
        } catch (ModelException e) {
            // don't know proper behavior for enumerations.
        }
        return false;
    }

    public Object nextElement() {
        if ( current != null) {
            Statement s = current;
            current = null;
            return s;
        }
        if (derived.hasMoreElements())
            return derived.nextElement();

        // Reached when both pending parts are empty, even if ground statements remain unread,
        // since only hasMoreElements fetches them.
        throw new NoSuchElementException("RDFSchemaModelEnumeration");
    }

    private void fetchNext() throws ModelException {
        Statement s = (Statement) statements.nextElement();

        derivedList.clear();

        // Example: "x rdf:type Breaker" with Breaker subClassOf Switch in the closure yields "x
        // rdf:type Switch".
        if (RDF.type.equals(s.predicate())) {
            // move this logic into RDFSchemaModel.
            Model m2 = closure.find((Resource) s.object(), RDFS.subClassOf, null);
            if (!m2.isEmpty()) {
                Enumeration en3 = m2.elements();
                while (en3.hasMoreElements()) {
                    Statement r = (Statement) en3.nextElement();
                    Statement der = instances.getNodeFactory().createStatement(s.subject(), RDF.type, r.object());
                    // keyed by the statement itself so duplicates are dropped.
                    derivedList.put(der, der);
                }
            } 
        } else {
            //  now look in schema for properties that s.predicate() is a subPropertyOf ..
            // add these results to results ..
            Model  m2 = closure.find(s.predicate(), RDFS.subPropertyOf, null);
            if (!m2.isEmpty()) {
                Enumeration en = m2.elements();
                while (en.hasMoreElements()) {
                    Statement r = (Statement) en.nextElement();
                    Statement der = instances.getNodeFactory().createStatement(s.subject(), (Resource)r.object(), s.object());
                    derivedList.put(der, der);
                }
            }
        }
        // The new derived enumeration is set only after the table is refilled; the old one was
        // already exhausted when fetchNext was called.
        derived = derivedList.elements();
        current = s;
    }
}
