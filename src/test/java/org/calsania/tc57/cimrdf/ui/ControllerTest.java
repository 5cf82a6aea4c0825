/*
 * Builds the window on the event dispatch thread, fills both file fields and clicks Validate, then
 * polls from the test thread until the button is enabled again before checking the message list
 * and the status bar. Log's static writers are saved first and restored in finally.
 */
package org.calsania.tc57.cimrdf.ui;

import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;

import javax.swing.SwingUtilities;

import org.calsania.tc57.cimrdf.Log;
import org.junit.Test;

/**
 * The window, made as UI makes it: Validate runs on a worker and fills the list.
 */
public class ControllerTest {

    @Test
    public void validateFillsTheMessageList() throws Exception {
        PrintWriter out = Log.out, info = Log.info, err = Log.err;
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the frame back.
        Controller[] frame = new Controller[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new Controller();
                frame[0].fileNameView.setText("src/test/resources/invalid.xml");
                frame[0].schemaNameView.setText("src/test/resources/cim-schema.rdf");
                frame[0].validate.doClick();
            });
            long end = System.currentTimeMillis() + 30000;
            // Waits while the button is disabled, for at most 30 seconds; if it is already enabled
            // the loop ends at once.
            while (!frame[0].validate.isEnabled() && System.currentTimeMillis() < end)
                Thread.sleep(50);
            // An empty task runs only after the events queued before it, so updates posted with
            // invokeLater are done before the asserts.
            SwingUtilities.invokeAndWait(() -> {});
            assertTrue(frame[0].validate.isEnabled());
            assertTrue(frame[0].messages.contains("The object must be a literal (B1 has Naming.name of North)."));
            assertTrue(frame[0].statusBar.getText().contains("there are 5 model validation errors"));
        } finally {
            Log.out = out;
            Log.info = info;
            Log.err = err;
            // Null when the constructor threw, so there is nothing to dispose.
            if (frame[0] != null)
                frame[0].dispose();
        }
    }
}
