package org.calsania.tc57.cimrdf;

import org.w3c.rdf.model.ModelException;

/**
 * Exception for invalid Model. 
 * This is thrown by this package, not by W3C classes.
 */
public class InvalidModelException extends ModelException {
    public InvalidModelException(String message) {
        super(message);
    }

    public InvalidModelException() {
        super("there are model validation errors");
    }

    /**
     * The count only appears in the message text.
     */
    public InvalidModelException(int count) {
        super("there are " + count + " model validation errors");
    }
}
