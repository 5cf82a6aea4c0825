// Stand-in for the Stanford RDF API (org.w3c.rdf), written for this project from its callers.
package org.w3c.rdf.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.rdf4j.model.BNode;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.rio.RDFHandlerException;
import org.eclipse.rdf4j.rio.helpers.AbstractRDFHandler;
import org.eclipse.rdf4j.rio.rdfxml.RDFXMLParser;
import org.w3c.rdf.model.Model;
import org.w3c.rdf.model.ModelException;
import org.w3c.rdf.model.NodeFactory;
import org.w3c.rdf.model.RDFNode;
import org.w3c.rdf.model.Resource;
import org.w3c.rdf.syntax.RDFConsumer;
import org.w3c.rdf.syntax.RDFParser;
import org.xml.sax.InputSource;

/** Makes in-memory models, and parsers that hand RDF/XML to RDF4J. */
public class RDFFactoryImpl implements RDFFactory {
    public Model createModel() {
        return new MemoryModel();
    }

    public RDFParser createParser() {
        return RDFFactoryImpl::parse;
    }

    /**
     * Parses the source with its system id as base URI and hands each triple to the consumer,
     * made with its node factory; a blank node becomes a resource named by its order in the file.
     */
    private static void parse(InputSource source, RDFConsumer consumer) throws IOException, ModelException {
        NodeFactory nodes = consumer.getNodeFactory();
        Map<Value, String> blanks = new HashMap<>();
        RDFXMLParser parser = new RDFXMLParser();
        parser.setRDFHandler(new AbstractRDFHandler() {
            public void handleStatement(org.eclipse.rdf4j.model.Statement st) {
                try {
                    consumer.addStatement(nodes.createStatement((Resource) node(st.getSubject()),
                            nodes.createResource(st.getPredicate().stringValue()), node(st.getObject())));
                } catch (ModelException e) {
                    throw new RDFHandlerException(e);
                }
            }

            private RDFNode node(Value v) {
                if (v.isLiteral())
                    return nodes.createLiteral(v.stringValue());
                return nodes.createResource(v instanceof BNode
                        ? blanks.computeIfAbsent(v, b -> "_:" + blanks.size()) : v.stringValue());
            }
        });
        consumer.startModel();
        try {
            parser.parse(source.getByteStream(), source.getSystemId());
        } catch (RDFHandlerException e) {
            if (e.getCause() instanceof ModelException)
                throw (ModelException) e.getCause();
            throw e;
        }
        consumer.endModel();
    }
}
