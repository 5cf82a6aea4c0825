/*
 * Signals bad command-line arguments; Main prints it with the usage text and exits with status 1.
 */
package org.calsania.tc57.cimrdf;

/**
 * Exception class for usage problems
 */
public class UsageException extends Exception {
    public UsageException() {
        super("invalid argument list supplied");
    }

    public UsageException(String m) {
        super(m);
    }
}
