/*
 * Exercises the XmlBeans types generated for the JUnit XML report schema. It parses a testsuites
 * report and reads its attributes, properties, testcases and failure text. It builds a testsuite
 * document from scratch, validates it, and parses its text back. It also shows that validation,
 * not parsing, catches a missing id or a timestamp with a zone suffix, while truncated XML already
 * fails at parse.
 */
package nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.xmlbeans.XmlException;
import org.junit.Test;

public class JUnitReportTest {

    /**
     * Elements must be in this namespace for the factories to map them onto the generated types.
     */
    private static final String NS = "xml.junit.output.docker.generic.checker.auta.ewi.tudelft.nl";

    /**
     * One suite with two testcases, the second failing; the attributes are read back one by one
     * below.
     */
    private static final String REPORT = "<testsuites xmlns='" + NS + "'>"
            + "<testsuite package='org.example' id='7' name='CalculatorTest' hostname='builder'"
            + " timestamp='2026-12-01T10:15:30' tests='2' failures='1' errors='0' time='0.25'>"
            + "<properties><property name='java.version' value='17'/></properties>"
            + "<testcase name='adds' classname='org.example.CalculatorTest' time='0.1'/>"
            + "<testcase name='divides' classname='org.example.CalculatorTest' time='0.15'>"
            + "<failure message='expected 2' type='java.lang.AssertionError'>  at line 21  </failure>"
            + "</testcase>"
            + "<system-out>ready</system-out><system-err/>"
            + "</testsuite></testsuites>";

    @Test
    public void readsATestsuitesReport() throws XmlException {
        TestsuitesDocument doc = TestsuitesDocument.Factory.parse(REPORT);
        // validate checks the parsed document against the schema, which parse alone does not.
        assertTrue(doc.validate());
        TestsuitesDocument.Testsuites.Testsuite suite = doc.getTestsuites().getTestsuiteArray(0);
        assertEquals(1, doc.getTestsuites().sizeOfTestsuiteArray());
        assertEquals("org.example", suite.getPackage());
        // The id attribute is read as an int.
        assertEquals(7, suite.getId());
        assertEquals("CalculatorTest", suite.getName());
        assertEquals(2, suite.getTests());
        assertEquals(1, suite.getFailures());
        // The report gives no skipped attribute, so it is not set.
        assertFalse(suite.isSetSkipped());
        // BigDecimal.equals compares scale as well as value, so the expected value is written
        // exactly as in the XML.
        assertEquals(new BigDecimal("0.25"), suite.getTime());
        // The timestamp is read through its Calendar fields.
        assertEquals(2026, suite.getTimestamp().get(Calendar.YEAR));
        assertEquals(15, suite.getTimestamp().get(Calendar.MINUTE));
        assertEquals("ready", suite.getSystemOut());

        // Property is a type nested in Testsuite.
        Testsuite.Properties.Property property = suite.getProperties().getPropertyArray(0);
        assertEquals("java.version", property.getName());
        assertEquals("17", property.getValue());

        Testsuite.Testcase adds = suite.getTestcaseArray(0);
        assertFalse(adds.isSetFailure());
        // An absent error element reads as null rather than as an empty object.
        assertNull(adds.getError());
        Testsuite.Testcase divides = suite.getTestcaseArray(1);
        assertEquals("expected 2", divides.getFailure().getMessage());
        assertEquals("java.lang.AssertionError", divides.getFailure().getType());
        // pre-string keeps its white space
        assertEquals("  at line 21  ", divides.getFailure().getStringValue());
    }

    @Test
    public void buildsATestsuiteThatValidates() throws XmlException {
        TestsuiteDocument doc = TestsuiteDocument.Factory.newInstance();
        Testsuite suite = doc.addNewTestsuite();
        suite.setName("ParserTest");
        suite.setHostname("localhost");
        // The month uses the Calendar constant because GregorianCalendar months count from zero;
        // the read-back string checked below has no zone suffix, the form that validation accepts.
        suite.setTimestamp(new GregorianCalendar(2026, Calendar.DECEMBER, 12, 9, 30, 0));
        suite.setTests(1);
        suite.setFailures(0);
        suite.setErrors(1);
        suite.setSkipped(0);
        suite.setTime(new BigDecimal("1.5"));
        // addNewProperties creates the properties element and its first property; the value is set
        // afterwards through the array accessor.
        suite.addNewProperties().addNewProperty().setName("seed");
        suite.getProperties().getPropertyArray(0).setValue("1");
        Testsuite.Testcase test = suite.addNewTestcase();
        test.setName("parsesEmptyInput");
        test.setClassname("org.example.ParserTest");
        test.setTime(new BigDecimal("1.5"));
        // Only the type is set, so the message should still be unset after the round trip.
        test.addNewError().setType("java.lang.NullPointerException");
        suite.setSystemOut("");
        suite.setSystemErr("stack trace");
        // Every required attribute has been set by now, so the built document validates.
        assertTrue(doc.validate());

        // xmlText serializes the document, and parsing that text back checks the round trip.
        TestsuiteDocument again = TestsuiteDocument.Factory.parse(doc.xmlText());
        assertEquals("2026-12-12T09:30:00", again.getTestsuite().xgetTimestamp().getStringValue());
        assertTrue(again.getTestsuite().getTestcaseArray(0).isSetError());
        assertFalse(again.getTestsuite().getTestcaseArray(0).getError().isSetMessage());
    }

    @Test
    public void aMissingRequiredAttributeFailsValidation() throws XmlException {
        // Removing id leaves a document that still parses but fails validation.
        TestsuitesDocument doc = TestsuitesDocument.Factory.parse(REPORT.replace(" id='7'", ""));
        assertFalse(doc.validate());
        TestsuitesDocument badTime = TestsuitesDocument.Factory.parse(
                REPORT.replace("2026-12-01T10:15:30", "2026-12-01T10:15:30Z"));
        assertFalse(badTime.validate());
    }

    @Test(expected = XmlException.class)
    public void malformedXmlIsRefused() throws XmlException {
        // Cutting the last five characters breaks the closing root tag, so the text is not
        // well-formed and parse throws.
        TestsuitesDocument.Factory.parse(REPORT.substring(0, REPORT.length() - 5));
    }
}
