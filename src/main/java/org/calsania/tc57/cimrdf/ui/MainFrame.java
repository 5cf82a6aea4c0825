/*
 * Builds the validator window's layout and leaves every button action abstract for a subclass to
 * handle. The constructor turns on window events and calls jbInit. jbInit creates the struts and
 * boxes, sets labels, sizes and tooltips, and wires each button to one abstract handler through an
 * anonymous listener. It then places everything: file pickers on top, the message list in the
 * center, a button column on the right and a status bar at the bottom. Fields are package-visible
 * so the subclass can read the text fields, fill the list and enable or disable buttons.
 */
package org.calsania.tc57.cimrdf.ui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public abstract class MainFrame extends JFrame {
    JPanel contentPane;
    JLabel statusBar = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Vertical column of command buttons on the east side.
     */
    Box jPanel1 = new Box(BoxLayout.Y_AXIS);
    JButton report = new JButton();
    JButton validate = new JButton();
    JButton about = new JButton();
    JButton exit = new JButton();
    JButton cancel = new JButton();
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Glue placed between Exit and About; it takes up spare height so About sits at the bottom of
     * the column.
     */
    Component controls ;
    /**
     * Fixed 8-pixel gap above the first button.
     */
    Component component1 ;
    JList messageView = new JList();
    JButton copy = new JButton();
    JPanel jPanel2 = new JPanel();
    /**
     * Horizontal 8-pixel struts that pad the two file rows at their ends and between label and
     * field; they are created in jbInit, so they are null until then.
     */
    Component component7 ;
    Component component6 ;
    Component component5 ;
    Component component4 ;
    Component component3 ;
    JTextField fileNameView = new JTextField();
    JButton schema = new JButton();
    Component component2 ;
    JButton open = new JButton();
    JTextField schemaNameView = new JTextField();
    /**
     * box1 holds the model row and box4 the schema row, and box2 stacks them vertically inside
     * jPanel2.
     */
    Box box4 ;
    Box box2 ;
    Box box1 ;
    JLabel jLabel2 = new JLabel();
    JLabel jLabel1 = new JLabel();

    public MainFrame() {
	// Without this mask processWindowEvent would not receive window events, so closing the window
	// would not end the program.
	enableEvents (AWTEvent.WINDOW_EVENT_MASK);
	// jbInit runs inside the superclass constructor, before subclass fields are initialized, so it
	// only registers listeners and never calls the handlers itself. A failure is printed and
	// leaves the frame partly built.
	try {jbInit();}
	catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Overridden so we can exit when window is closed
     */

    protected void processWindowEvent (WindowEvent e) {
	super.processWindowEvent (e);
	// Exiting here ends the whole program, not just this frame, even while a command is running.
	if (e.getID() == WindowEvent.WINDOW_CLOSING) 
	    System.exit (0);
    }

    //Component initialization
    private void jbInit() throws Exception  {
	component7 = Box.createHorizontalStrut(8);
	component6 = Box.createHorizontalStrut(8);
	component5 = Box.createHorizontalStrut(8);
	component4 = Box.createHorizontalStrut(8);
	component3 = Box.createHorizontalStrut(8);
	component2 = Box.createHorizontalStrut(8);
	box4 = Box.createHorizontalBox();
	box2 = Box.createVerticalBox();
	box1 = Box.createHorizontalBox();
	Toolkit toolkit = Toolkit.getDefaultToolkit();
	// The icon path is resolved relative to this class's package.
	setIconImage(toolkit.createImage(MainFrame.class.getResource("images/cimxmls.gif")));
	controls = Box.createGlue();
	component1 = Box.createVerticalStrut(8);
	contentPane = (JPanel) this.getContentPane();
	contentPane.setLayout(borderLayout1);
	this.setSize(new Dimension(400, 300));
	this.setTitle("CIM Validator");
	statusBar.setText(" ");
	report.setToolTipText("Generate a summary of the model.");
	report.setMargin(new Insets(2, 16, 2, 16));
	report.setText("Report");
	report.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(ActionEvent e) {report_actionPerformed(e);}});
	validate.setToolTipText("Validate the model.");
	validate.setMargin(new Insets(2, 12, 2, 12));
	validate.setText("Validate");
	validate.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(ActionEvent e) {validate_actionPerformed(e);}});
	about.setMargin(new Insets(2, 18, 2, 18));
	about.setText("About");
	about.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(ActionEvent e) {about_actionPerformed(e);}});
	exit.setPreferredSize(new Dimension(75, 27));
	exit.setToolTipText("Exit CIMValidate");
	exit.setMargin(new Insets(2, 24, 2, 24));
	exit.setText("Exit");
	exit.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(ActionEvent e) {exit_actionPerformed(e);}});
	// Cancel starts disabled; the subclass enables it only while a command runs.
	cancel.setEnabled(false);
	cancel.setPreferredSize(new Dimension(75, 27));
	cancel.setToolTipText("Cancel the operation in progress");
	cancel.setText("Cancel");
	cancel.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(ActionEvent e) {cancel_actionPerformed(e);}});
	copy.setPreferredSize(new Dimension(75, 27));
	copy.setMargin(new Insets(2, 20, 2, 20));
	copy.setText("Copy");
	copy.addActionListener(new ActionListener () {public void actionPerformed (ActionEvent e) {copy_actionPerformed (e);}});
	schema.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(ActionEvent e) {schema_actionPerformed(e);}});
	schema.setText("...");
	schema.setToolTipText("Select a model.");
	open.setToolTipText("Select a model.");
	open.setText("...");
	open.addActionListener(new java.awt.event.ActionListener() {public void actionPerformed(ActionEvent e) {open_actionPerformed(e);}});
	jLabel2.setLabelFor(schemaNameView);
	jLabel2.setText("Schema");
	jLabel1.setMaximumSize(new Dimension(46, 17));
	jLabel1.setMinimumSize(new Dimension(46, 17));
	jLabel1.setPreferredSize(new Dimension(46, 17));
	jLabel1.setLabelFor(fileNameView);
	jLabel1.setText("Model");
	schemaNameView.setMinimumSize(new Dimension(200, 21));
	schemaNameView.setPreferredSize(new Dimension(200, 21));
	fileNameView.setPreferredSize(new Dimension(200, 21));
	// A fixed-width font gives every character in the output list the same width.
	messageView.setFont(new Font("Monospaced", Font.PLAIN, 12));
	contentPane.add(statusBar, BorderLayout.SOUTH);
	contentPane.add(jPanel1, BorderLayout.EAST);
	jPanel1.add(component1, null);
	jPanel1.add(report, null);
	jPanel1.add(validate, null);
	jPanel1.add(cancel, null);
	jPanel1.add(copy, null);
	jPanel1.add(exit, null);
	// The glue stretches, so About is pushed to the bottom of the column.
	jPanel1.add(controls, null);
	jPanel1.add(about, null);
	contentPane.add(jScrollPane1, BorderLayout.CENTER);
	// Adding to the viewport makes the list the scroll pane's view.
	jScrollPane1.getViewport().add(messageView, null);
	contentPane.add(jPanel2, BorderLayout.NORTH);
	jPanel2.add(box2, null);
	box2.add(box1, null);
	box1.add(component3, null);
	box1.add(jLabel1, null);
	box1.add(component4, null);
	box1.add(fileNameView, null);
	box1.add(open, null);
	box1.add(component2, null);
	box2.add(box4, null);
	box4.add(component6, null);
	box4.add(jLabel2, null);
	box4.add(component5, null);
	box4.add(schemaNameView, null);
	box4.add(schema, null);
	box4.add(component7, null);
    }

    /**
     * Each handler is called from the matching button's listener set in jbInit.
     */
    abstract void cancel_actionPerformed (ActionEvent e);

    abstract void exit_actionPerformed (ActionEvent e);

    abstract void validate_actionPerformed (ActionEvent e);

    abstract void about_actionPerformed (ActionEvent e);

    abstract void open_actionPerformed (ActionEvent e);

    abstract void report_actionPerformed (ActionEvent e);

    abstract void schema_actionPerformed (ActionEvent e);

    abstract void copy_actionPerformed (ActionEvent e);

}
