/*
 * Parses the file with XmlBeans' generic factory, which returns the generated document type that
 * matches the root element, and branches on that type. A testsuites root prints every suite it
 * holds, a testsuite root prints one suite, and any other root ends the program with status 1.
 */
import java.io.File;

import org.apache.xmlbeans.XmlObject;

import nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.Testsuite;
import nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuiteDocument;
import nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument;

/**
 * Prints each suite of the JUnit XML report named on the command line, with its counts, and each
 * testcase with its failure or error message. The root may be testsuites or testsuite.
 */
public class ReadReport {

    public static void main(String[] args) throws Exception {
        // Exactly one argument is accepted; anything else prints usage and exits with status 1.
        if (args.length != 1) {
            System.err.println("usage: ReadReport REPORT.xml");
            System.exit(1);
        }
        XmlObject doc = XmlObject.Factory.parse(new File(args[0]));
        if (doc instanceof TestsuitesDocument) {
            for (Testsuite suite : ((TestsuitesDocument) doc).getTestsuites().getTestsuiteArray()) {
                print(suite);
            }
        } else if (doc instanceof TestsuiteDocument) {
            print(((TestsuiteDocument) doc).getTestsuite());
        } else {
            System.err.println("not a JUnit XML report: " + args[0]);
            System.exit(1);
        }
    }

    private static void print(Testsuite suite) {
        // The timestamp is printed in its lexical form from xgetTimestamp rather than through a
        // Calendar, and skipped is an optional attribute, printed as 0 when absent.
        System.out.printf("%s (%s, %s): %d tests, %d failures, %d errors, %d skipped, %s s%n",
                suite.getName(), suite.getHostname(), suite.xgetTimestamp().getStringValue(),
                suite.getTests(), suite.getFailures(), suite.getErrors(),
                suite.isSetSkipped() ? suite.getSkipped() : 0, suite.getTime());
        for (Testsuite.Testcase test : suite.getTestcaseArray()) {
            String result = "ok";
            // Failure is checked before error, and error before skipped, so a testcase with more
            // than one of them shows only the first.
            if (test.isSetFailure()) {
                result = "FAILURE " + test.getFailure().getType() + ": " + test.getFailure().getMessage();
            } else if (test.isSetError()) {
                result = "ERROR " + test.getError().getType() + ": " + test.getError().getMessage();
            } else if (test.isSetSkipped()) {
                result = "skipped";
            }
            System.out.printf("  %s.%s (%s s) %s%n", test.getClassname(), test.getName(), test.getTime(), result);
        }
    }
}
