/*
 * Describes a typed view of an XML document whose root is a testsuites element holding an ordered
 * list of testsuite elements, each of which adds package and id attributes to the shared Testsuite
 * type. Callers get a document through the nested Factory classes, which either create an empty
 * instance or parse text, files, URLs, streams, readers, StAX readers or DOM nodes, always against
 * the schema type held in the type constant. From the document they reach the root with
 * getTestsuites, walk or edit its testsuite list by zero-based index, and read or write each
 * suite's attributes either as plain Java values or as typed XmlBeans values.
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
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * The document node itself, whose one child is the testsuites root; the getter, setter and addNew
 * methods below all act on that root.
 */
public interface TestsuitesDocument extends XmlObject {
    /**
     * Schema type for the whole document, looked up once when the interface loads, by handle in
     * the named type system through this interface's class loader; every Factory method passes it
     * so the loader builds or parses against this type.
     */
    static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("testsuites3816doctype");
    /**
     * Each method hands its work to the context type loader together with the document type and
     * either null options or the options the caller gives.
     */
    static final class Factory {
        /**
         * Creates an empty document with no testsuites root yet, so getTestsuites returns null
         * until addNewTestsuites is called.
         */
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument newInstance() {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().newInstance(nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, null);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument newInstance(XmlOptions options) {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().newInstance(nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, options);
        }
        /**
         * Parses the text as a testsuites document; input that does not fit this document type
         * makes the loader throw XmlException instead of returning a document.
         */
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(String xmlAsString) throws XmlException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, null);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, options);
        }
        /**
         * The file, URL, stream and reader variants can also throw IOException when the source
         * cannot be read.
         */
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(File file) throws XmlException, IOException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(file, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, null);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(file, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, options);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(URL u) throws XmlException, IOException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(u, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, null);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(u, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, options);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(InputStream is) throws XmlException, IOException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(is, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, null);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(is, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, options);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(Reader r) throws XmlException, IOException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(r, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, null);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(r, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, options);
        }
        /**
         * The StAX and DOM variants read input that is already parsed into events or nodes, so
         * they declare only XmlException.
         */
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(XMLStreamReader sr) throws XmlException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(sr, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, null);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(sr, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, options);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(Node node) throws XmlException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(node, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, null);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(Node node, XmlOptions options) throws XmlException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(node, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, options);
        }
        /**
         * These variants read through the XmlBeans streaming interface and can also throw its
         * XMLStreamException.
         */
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(xis, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, null);
        }
        public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (TestsuitesDocument)XmlBeans.getContextTypeLoader().parse(xis, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, options);
        }
        /**
         * Wraps the given stream so that the events passing through it are checked against the
         * document type, rather than building a document object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, null);
        }
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.type, options);
        }
        /**
         * Private so the class is used only through its static methods.
         */
        private Factory() { }
    }
    /**
     * Returns the testsuites root, or null when the document has none yet.
     */
    nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites getTestsuites();
    void setTestsuites(nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites testsuites);
    /**
     * Adds a new, empty testsuites element and returns it for filling in.
     */
    nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites addNewTestsuites();
    /**
     * The root element: an ordered list of testsuite children, each reached by a zero-based index.
     */
    public interface Testsuites extends XmlObject {
        /**
         * Schema type of the root element, resolved from the same type system as the document
         * type.
         */
        static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("testsuites9c0delemtype");
        /**
         * Builds instances of the root element type on their own, with or without options.
         */
        static final class Factory {
            public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites newInstance() {
                return (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites)XmlBeans.getContextTypeLoader().newInstance(nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.type, null);
            }
            public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites newInstance(XmlOptions options) {
                return (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites)XmlBeans.getContextTypeLoader().newInstance(nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.type, options);
            }
            private Factory() { }
        }
        /**
         * Returns the suites in document order as a new array; a root with no suites gives an
         * empty array, not null.
         */
        nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite[] getTestsuiteArray();
        /**
         * Returns the suite at index i and throws IndexOutOfBoundsException when no suite has that
         * index.
         */
        nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite getTestsuiteArray(int i);
        int sizeOfTestsuiteArray();
        /**
         * Replaces the whole list of suites with the given ones.
         */
        void setTestsuiteArray(nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite[] testsuiteArray);
        void setTestsuiteArray(int i, nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite testsuite);
        /**
         * Creates an empty suite at index i, ahead of the one that held that index, and returns
         * it; addNewTestsuite appends at the end instead.
         */
        nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite insertNewTestsuite(int i);
        nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite addNewTestsuite();
        /**
         * Removes the suite at index i, so every later suite moves down one index.
         */
        void removeTestsuite(int i);
        /**
         * A suite inside the root: the shared Testsuite type plus package and id attributes.
         */
        public interface Testsuite extends nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.Testsuite {
            /**
             * Schema type of a suite inside the root, from the same type system as the other two
             * types.
             */
            static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("testsuite129felemtype");
            static final class Factory {
                public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite newInstance() {
                    return (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite)XmlBeans.getContextTypeLoader().newInstance(nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite.type, null);
                }
                public static nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite newInstance(XmlOptions options) {
                    return (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite)XmlBeans.getContextTypeLoader().newInstance(nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite.type, options);
                }
                private Factory() { }
            }
            /**
             * Each attribute has a plain pair working on Java values and an x pair working on
             * typed XmlBeans values; the x getters return null when the attribute is absent.
             */
            String getPackage();
            XmlToken xgetPackage();
            void setPackage(String p0);
            void xsetPackage(XmlToken p0);
            /**
             * Reads id as an int; an absent attribute reads as 0, so xgetId is the way to tell a
             * missing id from an id of 0.
             */
            int getId();
            XmlInt xgetId();
            void setId(int p0);
            void xsetId(XmlInt p0);
        }
    }
}
