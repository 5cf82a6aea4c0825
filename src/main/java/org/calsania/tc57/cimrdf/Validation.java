package org.calsania.tc57.cimrdf;

import java.util.Properties;

import org.w3c.rdf.model.Model;
import org.w3c.rdf.util.ModelConsumer;
import org.w3c.rdf.util.RDFFactory;
import org.w3c.rdf.util.RDFFactoryImpl;
import org.w3c.rdf.util.RDFUtil;
import org.w3c.rdf.util.SetOperations;

public class Validation {

    private static RDFFactory factory = new RDFFactoryImpl();

    /**
     *  Default application properties.
     */

    public static Properties props = new Properties();

    static {
	// Any failure here, including a missing resource, is swallowed and leaves props empty, so the
	// "CIM" and "Extensions" lookups below return null.
	try { props.load (Main.class.getResourceAsStream ("/schema.properties")); }
	catch (Exception e) {}
    }

    private Validation () {}

    //
    // Diagnostics
    //

    /**
     * Print the contents of a list of model files.
     */

    public static void dump (String[] argv) throws Exception {
	for (int i = 0; i < argv.length; ++i) {
	    Model model = readModel (argv[i], null);
	    Log.info.println ("Statements from file: " + argv[i]);
	    RDFUtil.printStatements (model, System.out);
	}
    }

    //
    // Model Validation
    //

    /**
     * Validate a model file.  The command line should consist of
     * a model file followed by a schema file.
     */

    public static void validate (String[] argv) throws Exception {
	if (argv.length < 1) 
	    throw new UsageException();
	// shift drops the model name, so the schema comes from the second argument onward. At least
	// two arguments are needed: {"m.xml", "cim.rdf", "ext.rdf"} reads m.xml against cim.rdf united
	// with ext.rdf.
	Model schema = readSchema (Validation.shift (argv));
	Model model = readModel (argv[0], null);
	Log.info.println ("Beginning validation:");
	RDFSValidator validator = new RDFSValidator (model, schema, Log.out);
	validator.validate ();

	// Throws only after the validator has finished, so every error is reported before the call
	// fails.
	if (validator.getErrorCount() > 0) 
	    throw new InvalidModelException (validator.getErrorCount());
    }

    /**
     * Generate a model summary.
     */

    public static void report (String[] argv) throws Exception {
	if (argv.length < 1) 
	    throw new UsageException();
	Model schema = readSchema (Validation.shift (argv));

	// The validator is the parser's consumer, and the model passed to Reporter is whatever it kept
	// while parsing.
	StreamValidator validator = new StreamValidator (schema, Log.out);
	InputInfo info = new InputInfo (argv[0]);
	validator.setSourceURI(info.namespace);
	factory.createParser().parse (info.source, validator);

	new Reporter (validator.getModel(), schema, Log.out).report();
    }

    /**
     * Validate a model file using a two-pass strategy.  The first pass
     * saves a subset of the model triples.  The second pass validates
     * them against the schema.
     */

    public static void incremental (String[] argv) throws Exception {
	if (argv.length < 1) 
	    throw new UsageException();
	Model schema = readSchema (Validation.shift (argv));

	StreamValidator validator = new StreamValidator (schema, Log.out);

	InputInfo info = new InputInfo (argv[0]);
	validator.setSourceURI (info.namespace);
	factory.createParser().parse (info.source, validator);

	Log.info.println ("Beginning validation:");
	// The second pass reads the same source again from the start, so the source must be rewound
	// first.
	info.reset();
	factory.createParser().parse (info.source, validator);
	if (validator.getErrorCount() > 0) 
	    throw new InvalidModelException (validator.getErrorCount());
    }

    /**
     * Read the class schema for validating model files.
     * @param argv is a 1 or 2-element array specifying
     * URI's for the CIM and extension schemas.
     */

    public static Model readSchema (String[] argv) throws Exception {
	if (argv.length < 1)
	    throw new UsageException ();
	// The first schema falls back to the "CIM" property and the second to "Extensions". Any
	// elements after the second are ignored.
	Model schema = readModel (argv [0], props.getProperty ("CIM"));
	if (argv.length > 1) {
	    // The extension statements are merged into the CIM model, which is then returned.
	    SetOperations.unite (schema, readModel (argv[1], props.getProperty ("Extensions")));
	}
	return schema;
    }

    /**
     * Read the contents of a model using a specified default location.
     * This is used as the source for loading the schema.
     * @param sourceName is the URI of the model to load.
     * @param defaultLocation is the source to load in case sourceName is null.
     */

    public static Model readModel (String sourceName, String defaultLocation) throws Exception {
	Model model = factory.createModel();
	InputInfo info = new InputInfo (sourceName, defaultLocation);
	model.setSourceURI (info.namespace);
	factory.createParser().parse (info.source, new ModelConsumer (model));
	return model;
    }

    /**
     * Remove the first element of an array of strings.
     */

    public static String[] shift (String[] argv) {
	// An empty array would ask for a length of -1 and throw, so callers check for at least one
	// element first. For example, {"a","b","c"} gives {"b","c"}, and {"a"} gives {}.
	String[] result = new String [argv.length - 1];
	for (int i = 1; i < argv.length; ++i) {
	    result [i-1] = argv [i];
	}
	return result;
    }

}
