package org.calsania.tc57.cimrdf.ui;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a thread of its own, started when the worker
 * is created, then finished() on the event dispatch thread.
 */

public abstract class SwingWorker {

    private Thread thread;

    public SwingWorker() {
	thread = new Thread (new Runnable() {
		public void run() {
		    try { construct(); }
		    finally {
			// Inside finally, so finished() runs on the event dispatch thread even when
			// construct() throws; construct's result is dropped.
			SwingUtilities.invokeLater (new Runnable() {
				public void run() { finished(); }
			    });
		    }
		}
	    });
	thread.start();
    }

    public abstract Object construct ();

    public void finished () {
    }

    public void interrupt () {
	thread.interrupt();
    }

}
