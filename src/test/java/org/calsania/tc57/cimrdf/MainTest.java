/*
 * Runs the command-line jobs through Main.command and checks the code it returns and the text
 * written to Log's three writers, which captureLog replaces with fresh StringWriters before each
 * test. The tests expect code 0 for a valid model, 2 when validation errors are found, 1 for a
 * usage error and 3 for a file that cannot be read. Most checks read statement totals and error
 * lines from out and status text from info. The dump test captures System.out instead, and the
 * interrupt test sets the calling thread's interrupt flag before it runs.
 */
package org.calsania.tc57.cimrdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.w3c.rdf.model.ModelException;

/**
 * The command-line jobs, run through Main.command as the program runs them.
 */
public class MainTest {
    /**
     * A relative path, resolved against the working directory, so the tests must run from the
     * folder that holds src/test/resources.
     */
    static final String DATA = "src/test/resources/";
    static final String SCHEMA = DATA + "cim-schema.rdf";
    /**
     * The single-pass and two-pass tests compare these by list equality, so both the wording and
     * the order of the five messages must match.
     */
    static final List<String> ERRORS = Arrays.asList(
            "A type must be defined as a class (T1 has type of Transformer).",
            "The property is not defined in the schema (North has Naming.alias of N).",
            "The subject must be instance of Equipment (North has Equipment.MemberOf_Substation of North).",
            "The object must be a literal (B1 has Naming.name of North).",
            "The object must be instance of Substation (B1 has Equipment.MemberOf_Substation of B2).");

    StringWriter out, info, err;

    /**
     * Log's writers are static, so resetting them here keeps one test's output out of the next
     * test's assertions.
     */
    @Before
    public void captureLog() {
        Log.setOut(out = new StringWriter());
        Log.setInfo(info = new StringWriter());
        Log.setErr(err = new StringWriter());
    }

    /**
     * Splitting on \R accepts \n, \r\n or \r, and split drops trailing empty strings: "a\nb\n"
     * gives [a, b], while an empty writer gives [""].
     */
    static List<String> lines(StringWriter w) {
        return Arrays.asList(w.toString().split("\\R"));
    }

    @Test
    public void validateValidModel() throws Exception {
        assertEquals(0, Main.command(new String[] {"-validate", DATA + "valid.xml", SCHEMA}));
        assertEquals(Arrays.asList("Total statements: 5"), lines(out));
        // Checks the last line of info, platform separator included, rather than any earlier line.
        assertTrue(info.toString().endsWith("Model is valid." + System.lineSeparator()));
    }

    @Test
    public void validateInvalidModelPrintsEachError() throws Exception {
        assertEquals(2, Main.command(new String[] {"-twopass", DATA + "invalid.xml", SCHEMA}));
        assertEquals("Total statements: 8", lines(out).get(0));
        // subList(1, 6) takes indices 1 to 5, the five lines after the total.
        assertEquals(ERRORS, lines(out).subList(1, 6));
        assertTrue(info.toString().contains("there are 5 model validation errors"));
    }

    @Test
    public void singlePassFollowsTheSubclassClosure() throws Exception {
        // B1 is a Breaker: Naming.name asks for a PowerSystemResource, three classes up
        assertEquals(0, Main.command(new String[] {"-singlepass", DATA + "valid.xml", SCHEMA}));
        assertTrue(info.toString().contains("Model is valid."));
        // captureLog runs once per test, so out and info collect from both calls here; lines(out)
        // equal to ERRORS means neither single-pass run is expected to write a total line.
        assertEquals(2, Main.command(new String[] {"-singlepass", DATA + "invalid.xml", SCHEMA}));
        assertEquals(ERRORS, lines(out));
    }

    @Test
    public void extensionSchemaIsUnitedWithTheCimSchema() throws Exception {
        // Schema files after the model are combined, so the extension's Recloser class counts as
        // defined.
        assertEquals(0, Main.command(new String[] {"-validate", DATA + "extended.xml", SCHEMA, DATA + "extension-schema.rdf"}));
        // without it, Recloser is no class; no command means -validate
        assertEquals(2, Main.command(new String[] {DATA + "extended.xml", SCHEMA}));
        assertTrue(out.toString().contains("A type must be defined as a class (R1 has type of Recloser)."));
    }

    @Test
    public void reportCountsInstancesOfEachClass() throws Exception {
        assertEquals(0, Main.command(new String[] {"-report", DATA + "valid.xml", SCHEMA}));
        // Counts are padded on the left; classes with instances come first, then the zero counts,
        // each group in alphabetical order.
        assertEquals(Arrays.asList(
                "Total statements: 5",
                "         1 Breaker",
                "         1 Substation",
                "         0 Equipment",
                "         0 PowerSystemResource",
                "         0 Switch"), lines(out));
    }

    @Test
    public void dumpPrintsTheStatements() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // -dump writes to System.out, not Log.out, so System.out is swapped for an autoflushing
        // buffer and restored in finally even when the call throws.
        System.setOut(new PrintStream(bytes, true));
        try {
            assertEquals(0, Main.command(new String[] {"-dump", DATA + "extension-schema.rdf"}));
        } finally {
            System.setOut(stdout);
        }
        // The rdf:ID subjects resolve against the file's own URI, giving that URI plus
        // "#Recloser".
        String recloser = new File(DATA + "extension-schema.rdf").toURI() + "#Recloser";
        assertEquals(Arrays.asList(
                recloser + " http://www.w3.org/1999/02/22-rdf-syntax-ns#type http://www.w3.org/2000/01/rdf-schema#Class",
                recloser + " http://www.w3.org/2000/01/rdf-schema#subClassOf http://iec.ch/TC57/2001/CIM-schema-cim10#Breaker"),
                Arrays.asList(bytes.toString().split("\\R")));
    }

    @Test
    public void unknownCommandOrTooFewArgumentsPrintUsage() throws Exception {
        // An unknown command gives 1, and so does -report with no schema file; err collects the
        // usage text from both calls.
        assertEquals(1, Main.command(new String[] {"-check", DATA + "valid.xml", SCHEMA}));
        assertEquals(1, Main.command(new String[] {"-report", DATA + "valid.xml"}));
        assertTrue(err.toString().contains("Command line usage:"));
    }

    @Test
    public void missingFileExits3() throws Exception {
        assertEquals(3, Main.command(new String[] {"-validate", DATA + "missing.xml", SCHEMA}));
        assertTrue(err.toString().contains("missing.xml"));
    }

    @Test
    public void interruptStopsTheParse() throws Exception {
        // Three hundred breakers give the parse a stream of statements to work through after the
        // flag is set.
        File model = File.createTempFile("large", ".xml");
        model.deleteOnExit();
        try (FileWriter w = new FileWriter(model)) {
            w.write("<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'"
                    + " xmlns:cim='http://iec.ch/TC57/2001/CIM-schema-cim10#'>");
            for (int i = 0; i < 300; ++i)
                w.write("<cim:Breaker rdf:ID='B" + i + "'/>");
            w.write("</rdf:RDF>");
        }
        // The flag is set on this thread before the call, so the parse that runs here is expected
        // to stop with a ModelException.
        Thread.currentThread().interrupt();
        try {
            Main.command(new String[] {"-validate", model.getPath(), SCHEMA});
            fail("an interrupted run goes on");
        } catch (ModelException e) {
            assertEquals("parsing interupted!", e.getMessage());
        } finally {
            // Clears the flag, even after a failure, so it does not carry into later tests that
            // run on this thread.
            Thread.interrupted();
        }
    }
}
