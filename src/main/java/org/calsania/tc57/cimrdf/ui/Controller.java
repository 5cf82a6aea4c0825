/*
 * Drives the validator window: it fills in the tooltips from a message resource and routes the
 * three Log writers into Swing, with errors going to a dialog, info to the status bar and output
 * to the message list. It also turns button clicks into command runs. The Report and Validate
 * buttons go through spawn(String), which checks that both chosen files exist and builds an
 * argument array of command, model URL and schema URL. spawn(String[]) then locks the file and run
 * buttons, clears the list and hands the array to Main.command on a SwingWorker, whose finished
 * step unlocks them again.
 */
package org.calsania.tc57.cimrdf.ui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.calsania.tc57.cimrdf.Log;
import org.calsania.tc57.cimrdf.Main;

public class Controller extends MainFrame {

    /**
     * Lines written to Log.out; messageView displays them and Copy reads from them.
     */
    DefaultListModel messages = new DefaultListModel();
    ListSelectionModel selection = new DefaultListSelectionModel ();
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    File schemaFile;
    SwingWorker worker;
    String notice = "Copyright Northwind Advisory 2001";
    Properties props = new Properties();
    /**
     * Starting folder for the file chooser; choose replaces it with the folder of the last file
     * picked.
     */
    String directory = System.getProperty("user.dir");

    // Should consider a resource bundle here.
    private String message (String key) {
	// A key missing from the loaded messages, or no message file at all, yields an empty string
	// rather than null.
	return props.getProperty (key, "");
    }

    public Controller() {
	try {
	    // This runs after MainFrame's constructor, so the tooltips set below replace the ones
	    // jbInit set; a missing resource leaves props empty.
	    InputStream in = getClass().getResourceAsStream ("/org/calsania/tc57/cimrdf/message.properties");
	    if (in != null) props.load (in);
	}
	catch (IOException e) {}

	notice = message ("Version") + "\n" + notice;
	open.setToolTipText (message ("open"));
	schema.setToolTipText (message ("schema"));
	report.setToolTipText (message ("report"));
	validate.setToolTipText (message ("validate"));
	cancel.setToolTipText (message ("cancel"));
	exit.setToolTipText (message ("exit"));
	copy.setToolTipText (message ("copy"));
	about.setToolTipText (message ("about"));

	// Each writer hands on text a line at a time on the event thread; errors pop up a dialog and
	// then blank the status bar.
	Log.setErr (new SwingWriter() {
		public void display (String messageString) {
		    JOptionPane.showMessageDialog (Controller.this, messageString);
		    statusBar.setText ("");
		}
	    });

	Log.setInfo (new SwingWriter() {
		public void display (String messageString) {
		    statusBar.setText (messageString);
		}
	    });

	Log.setOut (new SwingWriter() {
		public void display (String messageString) {
		    messages.addElement (messageString);
		}
	    });

	messageView.setModel (messages);
	messageView.setSelectionModel (selection);
	Log.out.println (notice);
    }

    void copy_actionPerformed (ActionEvent e) {
	StringBuffer buffer = new StringBuffer (200);
	// With nothing selected both bounds are -1, so the loop only tests index -1 and adds nothing,
	// and the fallback below copies the whole list.
	for (int i = selection.getMinSelectionIndex(); i <= selection.getMaxSelectionIndex(); ++i) {
	    if (selection.isSelectedIndex (i)) {
		if (buffer.length() > 0) 
		    buffer.append ("\n");
		buffer.append (messages.get(i));
	    }
	}
	if (buffer.length() == 0) {
	    for (int i = 0; i < messages.size(); ++i) {
		if (buffer.length() > 0) 
		    buffer.append ("\n");
		buffer.append (messages.get(i));
	    }
	}
	// This local StringSelection shadows the selection field and serves as both the clipboard
	// contents and its owner.
	StringSelection selection = new StringSelection (buffer.toString());
	clipboard.setContents (selection, selection);
    }

    void about_actionPerformed (ActionEvent e) {
	JOptionPane.showMessageDialog (this, notice);
    }

    void cancel_actionPerformed(ActionEvent e) {
	worker.interrupt();
	Log.info.println ("Cancel pending...");
    }

    void report_actionPerformed (ActionEvent e) {
	spawn ("-report");
    }

    void exit_actionPerformed (ActionEvent e) {
	System.exit(0);
    }

    void validate_actionPerformed (ActionEvent e) {
	spawn ("-validate");
    }

    void schema_actionPerformed (ActionEvent e) {
	choose (schemaNameView);
    }

    void open_actionPerformed (ActionEvent e) {
	choose (fileNameView);
    }

    void choose (JTextField view) {
	JFileChooser chooser  = new JFileChooser (directory);
	if (chooser.showOpenDialog (this) == JFileChooser.APPROVE_OPTION) {
	    File file = chooser.getSelectedFile();
	    view.setText (file.toString());
	    // Remember the folder so the next chooser, for either field, opens there.
	    directory = file.getParent();
	}
    }

    void spawn (String command) {
	String fileString = fileNameView.getText();
	File fileFile = null;
	// Empty text means no file, which the checks below report with a message dialog instead of
	// running.
	if (!fileString.equals("")) 
	    fileFile = new File (fileString);

	String schemaString = schemaNameView.getText();
	File schemaFile = null;
	if (!schemaString.equals(""))
	    schemaFile = new File (schemaString);

	try {
	    if (fileFile == null || !fileFile.exists()) {
		JOptionPane.showMessageDialog (this, message ("NoModelGiven"));
		return;
	    }
	    if (schemaFile == null || !schemaFile.exists()) {
		JOptionPane.showMessageDialog (this, message ("NoSchemaGiven"));
		return;
	    }
	    // toURL turns the paths into file URLs, the form passed on as the model and schema
	    // sources.
	    spawn (new String[] {command, fileFile.toURL().toString(), schemaFile.toURL().toString()});
	}
	catch (IOException e) {
	    JOptionPane.showMessageDialog (this, e);
	};
    }

    /**
     * Controls stay locked from here until the worker's finished step, and only Cancel is enabled
     * meanwhile. Exceptions from the command go to Log.err, which shows them in a dialog, and
     * construct always returns 0.
     */
    void spawn (final String[] args) {
	open.setEnabled (false);
	schema.setEnabled (false);
	report.setEnabled (false);
	validate.setEnabled (false);
	cancel.setEnabled (true);
	messages.clear();

	worker = new SwingWorker() {
		public Object construct () {
		    try {Main.command (args);}
		    catch (Exception e) {Log.err.println(e);}
		    return new Integer (0);
		}
		public void finished() {
		    open.setEnabled (true);
		    schema.setEnabled (true);
		    report.setEnabled (true);
		    validate.setEnabled (true);
		    cancel.setEnabled (false);
		}
	    };
    }

}
