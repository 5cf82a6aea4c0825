// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.util;

import java.util.Enumeration;

import org.w3c.rdf.model.Model;
import org.w3c.rdf.model.ModelException;
import org.w3c.rdf.model.Statement;

public class SetOperations {
    /** Adds the statements of m2 to m1. */
    public static void unite(Model m1, Model m2) throws ModelException {
        Enumeration en = m2.elements();
        while (en.hasMoreElements())
            m1.add((Statement) en.nextElement());
    }
}
