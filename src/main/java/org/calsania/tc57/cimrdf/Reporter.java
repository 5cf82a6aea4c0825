/*
 * Prints, for each class the schema declares as rdfs:Class, how many statements in the model type
 * a subject with it. The report method gathers the classes with extent and fills each count with
 * one find per class. It then sorts them so classes with instances come first and ties go by local
 * name, and writes one line per class.
 */
package org.calsania.tc57.cimrdf;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.w3c.rdf.model.Model;
import org.w3c.rdf.model.ModelException;
import org.w3c.rdf.model.Resource;
import org.w3c.rdf.model.Statement;
import org.w3c.rdf.vocabulary.rdf_schema_200001.RDFS;
import org.w3c.rdf.vocabulary.rdf_syntax_19990222.RDF;

public class Reporter {
    private Model model;
    private Model schema;
    private Writer writer;

    public Reporter(Model model, Model schema, Writer writer) {
        this.model = model;
        this.schema = schema;
        this.writer = writer;
    }

    /**
     * One output line: a class and its instance count, which starts at zero until count fills it.
     */
    protected static class Detail {
        Resource type;
        int count;

        Detail(Resource type) {
            this.type = type;
            this.count = 0;
        }

        public String toString() {
            String c = Integer.toString(count);
            try {
                // Right-aligns the count in ten columns: a count of 42 gives eight spaces, "42", a
                // space and the class's local name.
                return "          ".substring(c.length()) + c + " " + type.getLocalName();
            } catch(ModelException e) {
                return e.toString();
            }
        }
    }

    protected static class DefaultOrder implements Comparator {
        private static int nonzero(int x) {
            if (x > 0) {
                return 1;
            } else {
                return 0;
            }
        }
        public int compare(Object o1, Object o2) {
            Detail d1 = (Detail) o1;
            Detail d2 = (Detail) o2;

            // classes with instances first, then by name
            int nz = nonzero(d2.count) - nonzero(d1.count);
            // Example: d1 with 3 instances and d2 with 0 give 0 - 1 = -1, so d1 sorts first; two
            // classes that both have or both lack instances fall through to name order.
            if (nz != 0) return nz;
            try {
                return d1.type.getLocalName().compareTo(d2.type.getLocalName());
            }catch(ModelException e) {
                // A failing name lookup ranks d1 first.
                return -1;
            }
        }
    }

    public void report() throws ModelException {
        List classes = extent(RDFS.Class, schema);
        // might want to sort before make count in an order that produces more cache coherency.
        count(classes);
        Collections.sort(classes, new DefaultOrder());
        print(classes);
    }

    protected void count(List classes) throws ModelException {
        Iterator i = classes.iterator();
        while(i.hasNext()) {
            Detail d = (Detail) i.next();
            Model m = model.find( null, RDF.type, d.type );
            // The count is the size of the find result, so it follows what the model's find
            // matches; an RDFSchemaModel would include instances of subclasses.
            d.count = m.size();
        }
    }

    protected void print(List classes) {
        // With auto-flush, each line is written out at once; the writer itself is not closed.
        PrintWriter pw = new PrintWriter(writer, true /* autoflush */);
        Iterator i = classes.iterator();
        while(i.hasNext()) {
            Detail d = (Detail) i.next();
            pw.println(d);
        }
    }

    protected static List extent(Resource type, Model schema) throws ModelException {
        List result = new ArrayList();
        Model m2 = schema.find(null, RDF.type, type);
        Enumeration en = m2.elements();
        while (en.hasMoreElements()) {
            Statement s = (Statement) en.nextElement();
            result.add(new Detail(s.subject()));
        }
        return result;
    }

}
