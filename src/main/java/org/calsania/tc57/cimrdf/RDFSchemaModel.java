/*
 * Presents a ground model as if the schema's subclass and subproperty closure were applied,
 * without copying any statements. The find method adds matches through subclasses or
 * subproperties, and elements yields each ground statement followed by its derived supertypes or
 * superproperties. Writes, names and the source URI go straight to the ground model. The static
 * computeRDFSClosure builds the closure model from a schema by a depth-first walk down each
 * hierarchy; one closure can be shared by several wrappers, as RDFSValidator does for schema and
 * instances.
 */
package org.calsania.tc57.cimrdf;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.rdf.model.Model;
import org.w3c.rdf.model.ModelException;
import org.w3c.rdf.model.NodeFactory;
import org.w3c.rdf.model.RDFNode;
import org.w3c.rdf.model.Resource;
import org.w3c.rdf.model.Statement;
import org.w3c.rdf.model.VirtualModel;
import org.w3c.rdf.util.SetOperations;
import org.w3c.rdf.vocabulary.rdf_schema_200001.RDFS;
import org.w3c.rdf.vocabulary.rdf_syntax_19990222.RDF;

/**
 * A wrapper Model around a ground Model that supports a subset of the RDF
 * Schema semantics. Specifically it handles rdf:type, rdfs:subClassOf and 
 * rdfs:subPropertyOf.
 * <p>
 * The closure of the subClassOf and subPropertyOf relations is
 * stored in a separate Model.
 */
public class RDFSchemaModel implements VirtualModel {
    // this is locking the nodefactory of the instances model.
    NodeFactory nodeFactory;

    Model instances;

    /**
     * Expected to hold statements "sub predicate super" for direct and indirect subclass or
     * subproperty links; it is only read here.
     */
    Model closure;

    static final int MAX_CLOSURE_DEPTH = 50;

    public RDFSchemaModel(Model instances, Model closure) throws ModelException {
        nodeFactory = instances.getNodeFactory();
        this.instances = instances;
        this.closure = closure;
    }

    public String getLabel() throws ModelException { return instances.getLabel(); }
    public String getURI() throws ModelException { return instances.getURI(); }
    public String getLocalName() throws ModelException { return instances.getLocalName(); }
    public String getNamespace() throws ModelException { return instances.getNamespace(); }

    public Model getGroundModel() throws ModelException { return instances; }

    public void setSourceURI(String u) throws ModelException { instances.setSourceURI(u); }
    public String getSourceURI() throws ModelException { return instances.getSourceURI(); }

    public int size() throws ModelException {
        // size is not known without enumerating the derived statements.
        return -1;
    }

    /**
     * Derived statements exist only alongside ground statements, so the ground model's emptiness
     * is exact.
     */
    public boolean isEmpty() throws ModelException {
        return instances.isEmpty();
    }

    public Enumeration elements() throws ModelException {
        return new RDFSchemaModelEnumeration(instances, closure);
    }

    public boolean contains(Statement s) throws ModelException {
        // just a wrapper, not much we can do for efficiency here.
        return !find( s.subject(), s.predicate(), s.object() ).isEmpty();
    }

    public void add(Statement s) throws ModelException {
        instances.add(s);
    }

    public void remove(Statement s) throws ModelException {
        instances.remove(s);
    }

    /**
     * A type query with a given class also returns ground statements that type the subject with
     * any subclass of it: with Breaker subClassOf Switch in the closure, find(x, rdf:type, Switch)
     * includes "x rdf:type Breaker". subClassOf queries are answered from the closure alone, and
     * other predicates also match statements that use any of their subproperties.
     */
    public Model find(Resource s, Resource p, RDFNode o) throws ModelException {
        Model result = instances.find(s, p, o);
        // A type query without an object skips the subclass step and falls through to the
        // subproperty branch below.
        if (o != null && RDF.type.equals(p)) {
            // look for classes which are subClassOf object ..
            // add these to results ..
            Model m2 = closure.find(null, RDFS.subClassOf, o);
            if (!m2.isEmpty()) {
                Enumeration en = m2.elements();
                while (en.hasMoreElements() ) {
                    Statement r = (Statement) en.nextElement();
                    // unite merges the extra matches into result, the model returned by the ground
                    // find, so no further model is built.
                    SetOperations.unite(result, instances.find( s, RDF.type, r.subject() ));
                }
                return result;
            }
        } else if (RDFS.subClassOf.equals(p)) {
            // Only the closure is consulted here, not the ground model.
            return closure.find(s, p, o);
        } else if (p != null) {
                //  look for properties that are subPropertyOf predicate ..
                // add these to results ..
                Model m2 = closure.find(null, RDFS.subPropertyOf, p);
                if (!m2.isEmpty()) {
                    Enumeration en = m2.elements();
                    while (en.hasMoreElements() ) {
                        Statement r = (Statement) en.nextElement();
                        SetOperations.unite(result, instances.find( s, r.subject(), o ));
                    }
                    return result;
                }
        }
        return result;
    }

    public Model duplicate() throws ModelException {
        // The copy gets its own ground model but shares the same closure instance.
        return new RDFSchemaModel(instances.duplicate(), closure);
    }

    public Model create() throws ModelException {
        return new RDFSchemaModel(instances.create(), closure);
    }

    public boolean isMutable() throws ModelException { 
        return instances.isMutable(); 
    }

    public NodeFactory getNodeFactory() throws ModelException { 
        return nodeFactory; 
    }

    public String toString() {
        try {
            return "[RDFSchemaModel " + this.getURI() + "]";
        } catch(ModelException e) {
            return "[RDFSchemaModel: " + e + "]";
        }
    }

    /**
     * Computes the transitive closure of the rdfs:subClassOf and rdfs:subPropertyOf
     * hierarchies.
     */
    static public Model computeRDFSClosure(Model schema) throws ModelException {
        Model closure = computeClosure(schema, RDFS.subClassOf);
        Model closure2 = computeClosure(schema, RDFS.subPropertyOf);
        // Both hierarchies go into one model; their different predicates keep them apart for find.
        SetOperations.unite(closure, closure2);
        return closure;
    }

    /**
     * Computes the transitive closure of the given predicate.
     */
    static public Model computeClosure(Model schema, Resource predicate) throws ModelException {
        return computeClosure(schema, predicate, false);
    }

    /**
     * Computes the transitive closure of the given predicate.
     * If loopok is false, model contains loops, a ModelException is thrown.
     */
    static public Model computeClosure(Model schema, Resource predicate, boolean loopok) throws ModelException {
        // The result comes from the schema's create, so it is a model of the same kind.
        Model result = schema.create();
        Model m2 = schema.find(null, predicate, null);
        Hashtable visited = new Hashtable();
        Hashtable path = new Hashtable();
        Enumeration en3 = m2.elements();
        while (en3.hasMoreElements()) {
            Statement s = (Statement) en3.nextElement();
            // visited holds every node reached so far, so a statement whose object was already
            // walked, directly or from above, starts no new walk.
            if (!visited.contains(s.object())) {
                // resource check is to avoid concrete values.
                if (s.object() instanceof Resource) {
                    // Each walk starts with an empty path, because path holds only the chain from
                    // the starting node down to the current one.
                    path.clear();
                    if (traverseClosure(visited, (Resource) s.object(), predicate, path, result, schema, 0)
                            && !loopok) {
                        throw new ModelException("[RDFSchemaModel] found invalid loop in transitive closure of " 
                                + predicate + ". Loop node: " + s.object());
                    }
                }
            }
        }

        return result;
    }

    /**
     * Depth-first walk from node down to its subclasses, which are the subjects of "x predicate
     * node". After the children are done, node is linked to every ancestor still on path. For B
     * subClassOf A and C subClassOf B, starting at A adds C to B, C to A and then B to A; A itself
     * gets nothing because path is empty once A is removed. The method returns true if a node was
     * met again on the current path.
     */
    private static boolean traverseClosure(Hashtable visited, Resource node, Resource predicate, 
            Hashtable path, Model result, Model schema, int depth) throws ModelException {
        visited.put(node, node);
        boolean onPath = path.contains(node);
        boolean loop = false;
        // A node already on the path closes a cycle; it is not expanded again, which stops the
        // recursion.
        if (onPath) {
            loop = true;
        } else {
            path.put(node, node);
            Enumeration en = schema.find(null, predicate, node).elements();
            while (en.hasMoreElements()) {
                boolean l = traverseClosure(visited, 
                        ((Statement)en.nextElement()).subject(), predicate, path, result, schema, depth + 1);
                loop = loop || l;
            }
            // Removing the node once its subtree is done keeps path to the current chain of
            // ancestors, which the links added below rely on.
            if ( !loop ) 
                path.remove(node);
        }
        // A node reached again through a cycle adds no links.
        if (!onPath) {
            Enumeration en = path.elements();
            while (en.hasMoreElements()) {
                Resource r = (Resource) en.nextElement();
                result.add(schema.getNodeFactory().createStatement(node, predicate, r));
            }
        }
        return loop;
    }
}
