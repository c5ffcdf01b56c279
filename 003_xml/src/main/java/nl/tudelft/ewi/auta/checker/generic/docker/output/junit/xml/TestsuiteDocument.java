/*
 * Binds a whole XML document whose root is one testsuite element, as the entry point for parsing a
 * stored report. A Factory parse method reads the input against this document type, and
 * getTestsuite then returns the root Testsuite, from which the suite's counts, cases and output
 * are reached. Building a new document works the other way: newInstance gives an empty document,
 * and addNewTestsuite creates its root in place. The document type is resolved from the same named
 * type system as Testsuite, through this interface's class loader.
 */
package nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A document containing one testsuite element.
 */
public interface TestsuiteDocument extends XmlObject
{
    /**
     * This is the document-level type, looked up by its own handle. Parsing against it expects a
     * full document with a testsuite root, while Testsuite.Factory parses against the element's
     * type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(TestsuiteDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("testsuite4c1ddoctype");

    /**
     * Gets the &quot;testsuite&quot; element
     */
    Testsuite getTestsuite();

    /**
     * Sets the &quot;testsuite&quot; element
     */
    void setTestsuite(Testsuite testsuite);

    /**
     * Appends and returns a new empty &quot;testsuite&quot; element
     */
    Testsuite addNewTestsuite();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Creates an empty document with no root yet, so call addNewTestsuite or setTestsuite
         * before reading the suite.
         */
        public static TestsuiteDocument newInstance() {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().newInstance( TestsuiteDocument.type, null ); }

        public static TestsuiteDocument newInstance(XmlOptions options) {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().newInstance( TestsuiteDocument.type, options ); }

        /** @param xmlAsString the string value to parse */
        public static TestsuiteDocument parse(String xmlAsString) throws XmlException {
            // Parses the whole string as a document. Malformed input or input that does not fit
            // this type surfaces as XmlException, and null options means the loader's defaults.
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TestsuiteDocument.type, null ); }

        public static TestsuiteDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TestsuiteDocument.type, options ); }

        /** @param file the file from which to load an xml document */
        public static TestsuiteDocument parse(File file) throws XmlException, IOException {
            // Reads and parses the file. Failures to read come out as IOException, and parse
            // problems as XmlException.
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( file, TestsuiteDocument.type, null ); }

        public static TestsuiteDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( file, TestsuiteDocument.type, options ); }

        public static TestsuiteDocument parse(URL file) throws XmlException, IOException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( file, TestsuiteDocument.type, null ); }

        public static TestsuiteDocument parse(URL file, XmlOptions options) throws XmlException, IOException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( file, TestsuiteDocument.type, options ); }

        /**
         * Parses a byte stream as a document, leaving character decoding to the parser.
         */
        public static TestsuiteDocument parse(InputStream is) throws XmlException, IOException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( is, TestsuiteDocument.type, null ); }

        public static TestsuiteDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( is, TestsuiteDocument.type, options ); }

        public static TestsuiteDocument parse(Reader r) throws XmlException, IOException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( r, TestsuiteDocument.type, null ); }

        public static TestsuiteDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( r, TestsuiteDocument.type, options ); }

        /**
         * Parses from the reader's current position as a document.
         */
        public static TestsuiteDocument parse(XMLStreamReader sr) throws XmlException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( sr, TestsuiteDocument.type, null ); }

        public static TestsuiteDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( sr, TestsuiteDocument.type, options ); }

        /**
         * Builds the document from an existing DOM node rather than from serialised text.
         */
        public static TestsuiteDocument parse(Node node) throws XmlException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( node, TestsuiteDocument.type, null ); }

        public static TestsuiteDocument parse(Node node, XmlOptions options) throws XmlException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( node, TestsuiteDocument.type, options ); }

        /**
         * XMLStreamException can come from the input stream itself, and XmlException from parsing
         * it.
         */
        public static TestsuiteDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( xis, TestsuiteDocument.type, null ); }

        public static TestsuiteDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (TestsuiteDocument) XmlBeans.getContextTypeLoader().parse( xis, TestsuiteDocument.type, options ); }

        /**
         * Wraps the stream so its events are checked against the document type while they are
         * read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TestsuiteDocument.type, null ); }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TestsuiteDocument.type, options ); }

        /**
         * Only the static methods are meant to be used, so construction is blocked.
         */
        private Factory() { } // No instance of this class allowed
    }
}
