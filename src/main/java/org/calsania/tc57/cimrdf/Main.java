/*
 * Entry point that starts the graphical interface when there are no arguments, and otherwise maps
 * a command-line flag to one Validation operation and turns the outcome into an exit code: 0 for
 * success, 1 for bad usage, 2 for an invalid model and 3 for an I/O failure. Any other exception
 * propagates out of main.
 */
package org.calsania.tc57.cimrdf;

import java.io.IOException;

public class Main {

    /**
     * if no args then try to start GUI based main otherwise, run command line
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            try {
                // The UI class is loaded by name so the program still runs when that class is
                // absent; any failure to load or construct it prints the usage text and exits with
                // status 1.
                Class uiClass = Class.forName("org.calsania.tc57.cimrdf.ui.UI");
                uiClass.newInstance();
            } catch(Exception e) {
                System.err.println("Command line interface only version.");
                usage();
                System.exit(1);
            } 
        } else {
            System.exit(command(args));
        }
    }

    /**
     * command line based main.
     */
    public static int command(String[] args) throws Exception {
        String command;
        String[] shiftedArgs;
        // A leading flag is taken as the command and dropped from the arguments; otherwise every
        // argument is passed on, so "model.rdf schema.rdf" behaves like "-validate model.rdf
        // schema.rdf".
        if (args.length > 0 && args[0].startsWith("-")) {
            command = args[0];
            shiftedArgs = Validation.shift(args);
        } else {
            command = "-validate";
            shiftedArgs = args;
        }

        try {

            if (command.equals("-singlepass")) {
                Validation.validate(shiftedArgs);
                Log.info.println("Model is valid.");
            } else if (command.equals("-validate") || command.equals("-twopass")) {
                Validation.incremental(shiftedArgs);
                Log.info.println("Model is valid.");
            } else if (command.equals("-dump")){
                Validation.dump(shiftedArgs);
            } else if (command.equals("-report")){
                Validation.report(shiftedArgs);
            } else {
                throw new UsageException();
            }
            return 0;

        } catch (UsageException e) {
            Log.err.println(e);
            usage();
            return 1;
        } catch (InvalidModelException e) {
            Log.info.println(e);
            return 2;
        } catch (IOException e) {
            Log.err.println(e);
            return 3;
        }

    }

    private static void usage() {
        Log.err.println("Command line usage:");
        Log.err.println("  java -jar CIMValidate.jar -validate instances schema [extension-schema]");
        Log.err.println("  java -jar CIMValidate.jar -report model schema");
        Log.err.println("  java -jar CIMValidate.jar -dump [model1 model2 ...]");
        Log.err.println("GUI:");
        Log.err.println("  javaw -jar CIMValidate.jar");
    }
}
