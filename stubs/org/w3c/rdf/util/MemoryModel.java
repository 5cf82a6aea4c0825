// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.w3c.rdf.model.Model;
import org.w3c.rdf.model.ModelException;
import org.w3c.rdf.model.NodeFactory;
import org.w3c.rdf.model.RDFNode;
import org.w3c.rdf.model.Resource;
import org.w3c.rdf.model.Statement;

/** An in-memory model: a set of statements in the order added, indexed by subject and by object. */
public class MemoryModel implements Model {
    private static final NodeFactory nodeFactory = new NodeFactory();

    private final Set<Statement> statements = new LinkedHashSet<>();
    private final Map<RDFNode, Set<Statement>> bySubject = new HashMap<>();
    private final Map<RDFNode, Set<Statement>> byObject = new HashMap<>();
    private String sourceURI;

    public String getLabel() { return sourceURI; }
    public String getURI() { return sourceURI; }
    public String getLocalName() throws ModelException { return new Resource(sourceURI).getLocalName(); }
    public String getNamespace() { return new Resource(sourceURI).getNamespace(); }

    public void setSourceURI(String u) { sourceURI = u; }
    public String getSourceURI() { return sourceURI; }

    public int size() { return statements.size(); }
    public boolean isEmpty() { return statements.isEmpty(); }
    public Enumeration elements() { return Collections.enumeration(statements); }
    public boolean contains(Statement s) { return statements.contains(s); }

    public void add(Statement s) {
        if (statements.add(s)) {
            bySubject.computeIfAbsent(s.subject(), k -> new LinkedHashSet<>()).add(s);
            byObject.computeIfAbsent(s.object(), k -> new LinkedHashSet<>()).add(s);
        }
    }

    public void remove(Statement s) {
        if (statements.remove(s)) {
            bySubject.get(s.subject()).remove(s);
            byObject.get(s.object()).remove(s);
        }
    }

    public Model find(Resource s, Resource p, RDFNode o) {
        Collection<Statement> candidates = s != null ? bySubject.get(s) : o != null ? byObject.get(o) : statements;
        MemoryModel result = new MemoryModel();
        if (candidates != null) {
            for (Statement st : candidates) {
                if ((s == null || s.equals(st.subject())) && (p == null || p.equals(st.predicate()))
                        && (o == null || o.equals(st.object())))
                    result.add(st);
            }
        }
        return result;
    }

    public Model duplicate() {
        MemoryModel copy = new MemoryModel();
        copy.setSourceURI(sourceURI);
        statements.forEach(copy::add);
        return copy;
    }

    public Model create() { return new MemoryModel(); }
    public boolean isMutable() { return true; }
    public NodeFactory getNodeFactory() { return nodeFactory; }
}
