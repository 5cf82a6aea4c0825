package org.calsania.tc57.cimrdf.ui;

/**
 * The window's start class, loaded by name by Main.
 */

public class UI {

    public UI() {
	Controller frame = new Controller();
	frame.validate();  // lays it out at the size MainFrame gives
	// Null centres the window on the screen.
	frame.setLocationRelativeTo (null);
	frame.setVisible (true);
    }

}
