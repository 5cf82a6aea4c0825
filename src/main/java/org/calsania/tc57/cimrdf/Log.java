/*
 * Holds three process-wide auto-flushing writers; out goes to standard output, while err and info
 * both default to standard error. Each setter replaces its writer for every later caller.
 */
package org.calsania.tc57.cimrdf;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;

public class Log {
    public static PrintWriter out = new PrintWriter(new OutputStreamWriter(System.out), true);
    public static PrintWriter err = new PrintWriter(new OutputStreamWriter(System.err), true);
    public static PrintWriter info = new PrintWriter(new OutputStreamWriter(System.err), true);

    public static void setOut(Writer w) { out = new PrintWriter(w, true); }
    public static void setErr(Writer w) { err = new PrintWriter(w, true); }
    public static void setInfo(Writer w) { info = new PrintWriter(w, true); }
}
