package org.calsania.tc57.cimrdf.ui;

import java.io.Writer;

import javax.swing.SwingUtilities;

/**
 * Splits written text into lines and shows each one through display on the event dispatch thread.
 */
public abstract class SwingWriter extends Writer {

    private StringBuffer buffer = new StringBuffer (200);

    /**
     * Display the text stored in the buffer.
     */

    public abstract void display (String text) ;

    /**
     * Store characters up to the first control character.
     * Once the control character is detected the buffer
     * is displayed.
     * @param cbuf is the buffer to write.
     * @param off is the start of the text to write.
     * @param len is the length of the text to write.
     */

    public void write (char[] cbuf, int off, int len) {
	for (int i = off; i < off + len; ++i) {
	    char c = cbuf [i];
	    // Any control character ends a line. For "\r\n", the second flush finds an empty buffer,
	    // so blank lines are never shown.
	    if (Character.isISOControl (c)) 
		flush();
	    else
		buffer.append (c);
	}
    }

    /**
     * Flush the buffer if necessary, displaying its contents
     * on the event dispatch thread.
     */

    public void flush () {
	if (buffer.length() > 0) {
	    final String message = buffer.toString();
	    // The text is copied and the buffer cleared before the hand-off, so later writes cannot
	    // change a queued line.
	    buffer.setLength(0);
	    SwingUtilities.invokeLater (new Runnable() {
		    public void run() {display (message); }
		});
	}
    }

    /**
     * Text after the last control character stays buffered until the next flush.
     */
    public void close () {
    }

}
