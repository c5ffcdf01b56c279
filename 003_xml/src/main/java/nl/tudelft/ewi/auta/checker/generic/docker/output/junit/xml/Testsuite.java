/*
 * Defines the XmlBeans binding for one test-suite XML element, which holds suite-level counts and
 * metadata as attributes, a properties block, a list of test cases and captured output text. Most
 * properties come in two forms. The plain form converts to and from Java values such as String,
 * int, BigDecimal and Calendar. The x-prefixed form works on the typed XML value itself, and both
 * forms read and write the same attribute or element. Each nested type looks up its SchemaType
 * from one named type system through its own class loader, and each Factory creates or parses
 * instances by passing that SchemaType to the context type loader and casting the result.
 */
package nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Calendar;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlDecimal;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XML Type: testsuite
 * Java type: nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.Testsuite
 */
public interface Testsuite extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised: the type system is loaded by name through
     * this interface's class loader, and the handle selects the suite type within it. Every method
     * of the Factory at the end passes this value to the type loader, so they all depend on this
     * lookup succeeding.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(Testsuite.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("testsuite802dtype");

    /**
     * This child has no isSet or unset pair, unlike skipped further down, so the schema treats it
     * as required. A suite built from scratch needs setProperties or addNewProperties before it is
     * complete.
     */
    Properties getProperties();

    void setProperties(Properties properties);

    Properties addNewProperties();

    /**
     * Returns the test cases in document order. The indexed overloads below take positions from 0
     * to sizeOfTestcaseArray() minus one, so a suite with three cases accepts 0, 1 and 2.
     */
    Testcase[] getTestcaseArray();

    Testcase getTestcaseArray(int i);

    int sizeOfTestcaseArray();

    void setTestcaseArray(Testcase[] ts);

    void setTestcaseArray(int i, Testcase testcase);

    /**
     * Creates an empty case before the one now at position i and shifts later cases up by one, so
     * inserting at 0 into [a, b] gives [new, a, b]. addNewTestcase instead appends at the end.
     */
    Testcase insertNewTestcase(int i);

    Testcase addNewTestcase();

    /**
     * Later cases shift down by one, so removing index 0 from [a, b, c] leaves [b, c], and b is
     * then at index 0.
     */
    void removeTestcase(int i);

    /**
     * The plain getter gives the captured text as a String, while xgetSystemOut gives the
     * SystemOut element object. With no isSet pair, this element, like system-err, is expected on
     * every suite.
     */
    java.lang.String getSystemOut();

    SystemOut xgetSystemOut();

    void setSystemOut(java.lang.String systemOut);

    void xsetSystemOut(SystemOut systemOut);

    java.lang.String getSystemErr();

    SystemErr xgetSystemErr();

    void setSystemErr(java.lang.String systemErr);

    void xsetSystemErr(SystemErr systemErr);

    /**
     * Uses the suite-level Name type declared at the bottom of this interface, which is a
     * different type from the Name nested in Properties.Property, although both extend XmlToken.
     */
    java.lang.String getName();

    Name xgetName();

    void setName(java.lang.String name);

    void xsetName(Name name);

    /**
     * The plain form converts to and from Calendar, and xgetTimestamp exposes the value as the
     * ISO8601DATETIMEPATTERN type.
     */
    Calendar getTimestamp();

    ISO8601DATETIMEPATTERN xgetTimestamp();

    void setTimestamp(Calendar timestamp);

    void xsetTimestamp(ISO8601DATETIMEPATTERN timestamp);

    java.lang.String getHostname();

    Hostname xgetHostname();

    void setHostname(java.lang.String hostname);

    void xsetHostname(Hostname hostname);

    /**
     * Among the four counts, only skipped has isSet and unset methods, so tests, failures and
     * errors are expected on every suite, while skipped may be left out.
     */
    int getTests();

    XmlInt xgetTests();

    void setTests(int tests);

    void xsetTests(XmlInt tests);

    int getSkipped();

    XmlInt xgetSkipped();

    /**
     * The int getter cannot express absence, so call this before getSkipped when a suite may not
     * carry the attribute.
     */
    boolean isSetSkipped();

    void setSkipped(int skipped);

    void xsetSkipped(XmlInt skipped);

    /**
     * Removes the attribute altogether, which differs from writing 0: afterwards isSetSkipped
     * reports false.
     */
    void unsetSkipped();

    int getFailures();

    XmlInt xgetFailures();

    void setFailures(int failures);

    void xsetFailures(XmlInt failures);

    int getErrors();

    XmlInt xgetErrors();

    void setErrors(int errors);

    void xsetErrors(XmlInt errors);

    /**
     * BigDecimal keeps the decimal text exact, so a time of 0.125 is not rounded through a binary
     * floating-point value.
     */
    BigDecimal getTime();

    XmlDecimal xgetTime();

    void setTime(BigDecimal time);

    void xsetTime(XmlDecimal time);

    /**
     * An XML properties element.
     */
    public interface Properties extends XmlObject
    {
        /**
         * Resolved from the same named type system as the suite type, through this interface's own
         * class loader.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(Properties.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("properties00fcelemtype");

        /**
         * Properties in document order, indexed from zero. insertNewProperty(i) shifts entries at
         * i and later up by one, and removeProperty(i) shifts them down.
         */
        Property[] getPropertyArray();

        Property getPropertyArray(int i);

        int sizeOfPropertyArray();

        void setPropertyArray(Property[] ps);

        void setPropertyArray(int i, Property property);

        Property insertNewProperty(int i);

        Property addNewProperty();

        void removeProperty(int i);

        /**
         * An XML property element.
         */
        public interface Property extends XmlObject
        {
            /**
             * Each property element's type comes from the same type system, selected by its own
             * handle.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Property.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("property5b2belemtype");

            /**
             * Name and value are both required here, since neither has an isSet pair. The name
             * uses the nested token type below, while the value is a plain XmlString.
             */
            java.lang.String getName();

            Name xgetName();

            void setName(java.lang.String name);

            void xsetName(Name name);

            java.lang.String getValue();

            XmlString xgetValue();

            void setValue(java.lang.String value);

            void xsetValue(XmlString value);

            /**
             * An XML name attribute of a property.
             *
             * This is a token-valued type.
             */
            public interface Name extends XmlToken
            {
                /**
                 * This property-level name type has its own handle, separate from the suite-level
                 * Name further down.
                 */
                public static final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Name.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("name2bd6attrtype");

                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                public static final class Factory
                {
                    /**
                     * Converts a plain value such as a String into an instance of this token type
                     * through the type's own newValue, then casts the result.
                     */
                    public static Name newValue(Object obj) {
                        return (Name) type.newValue(obj); }

                    public static Name newInstance() {
                        // Passing null options gives the type loader's defaults. The overload
                        // below lets callers supply their own.
                        return (Name) XmlBeans.getContextTypeLoader().newInstance(Name.type, null); }

                    public static Name newInstance(XmlOptions options) {
                        return (Name) XmlBeans.getContextTypeLoader().newInstance(Name.type, options); }

                    /**
                     * Only the static methods are meant to be used, so construction is blocked.
                     */
                    private Factory() { } // No instance of this class allowed
                }
            }

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory
            {
                /**
                 * Creates a detached, empty property element. Attaching it to a Properties block
                 * goes through setPropertyArray, or addNewProperty creates one in place.
                 */
                public static Property newInstance() {
                  return (Property) XmlBeans.getContextTypeLoader().newInstance(Property.type, null); }

                public static Property newInstance(XmlOptions options) {
                  return (Property) XmlBeans.getContextTypeLoader().newInstance(Property.type, options); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Creates a detached, empty properties block of the resolved type.
             */
            public static Properties newInstance() {
              return (Properties) XmlBeans.getContextTypeLoader().newInstance(Properties.type, null); }

            public static Properties newInstance(XmlOptions options) {
              return (Properties) XmlBeans.getContextTypeLoader().newInstance(Properties.type, options); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML testcase element.
     */
    public interface Testcase extends XmlObject
    {
        /**
         * The test-case element type, resolved from the same type system as the suite.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(Testcase.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("testcase698belemtype");

        /**
         * The skipped marker has no typed content of its own, so it is exposed as a bare
         * XmlObject. Use isSetSkipped to check for it and addNewSkipped to create an empty one.
         */
        XmlObject getSkipped();

        boolean isSetSkipped();

        void setSkipped(XmlObject skipped);

        XmlObject addNewSkipped();

        void unsetSkipped();

        /**
         * Error is optional, like failure and skipped, each with its own isSet, addNew and unset
         * methods. A case may carry any mix of them, and none of them is required.
         */
        Error getError();

        boolean isSetError();

        void setError(Error error);

        Error addNewError();

        void unsetError();

        Failure getFailure();

        boolean isSetFailure();

        void setFailure(Failure failure);

        Failure addNewFailure();

        void unsetFailure();

        java.lang.String getName();

        /**
         * Name and classname are required tokens. The x forms return the raw XmlToken rather than
         * a converted String.
         */
        XmlToken xgetName();

        void setName(java.lang.String name);

        void xsetName(XmlToken name);

        java.lang.String getClassname();

        XmlToken xgetClassname();

        void setClassname(java.lang.String classname);

        void xsetClassname(XmlToken classname);

        /**
         * Per-case time has no isSet pair, so it is expected on every case, unlike the optional
         * outcome children above.
         */
        BigDecimal getTime();

        XmlDecimal xgetTime();

        void setTime(BigDecimal time);

        void xsetTime(XmlDecimal time);

        /**
         * An XML error element.
         */
        public interface Error extends PreString
        {
            /**
             * Inside Error, the bare name type means this static SchemaType field, not the type
             * attribute read through getType().
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Error.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("errorc497elemtype");

            /**
             * Message is optional, with isSet and unset methods, while the type attribute below is
             * always expected.
             */
            java.lang.String getMessage();

            XmlString xgetMessage();

            boolean isSetMessage();

            void setMessage(java.lang.String message);

            void xsetMessage(XmlString message);

            void unsetMessage();

            /**
             * Returns the error's type attribute as a String. This is unrelated to the static
             * SchemaType field of the same name.
             */
            java.lang.String getType();

            XmlString xgetType();

            void setType(java.lang.String type);

            void xsetType(XmlString type);

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory
            {
                /**
                 * Creates a detached error element. addNewError on a Testcase creates one already
                 * attached.
                 */
                public static Error newInstance() {
                  return (Error) XmlBeans.getContextTypeLoader().newInstance(Error.type, null); }

                public static Error newInstance(XmlOptions options) {
                  return (Error) XmlBeans.getContextTypeLoader().newInstance(Error.type, options); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * An XML failure element.
         */
        public interface Failure extends PreString
        {
            /**
             * Failure mirrors Error: an optional message, a required type attribute, and the same
             * static type field naming.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Failure.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("failure2bd5elemtype");

            /**
             * Message may be absent, so check isSetMessage first. unsetMessage removes the
             * attribute rather than leaving an empty string.
             */
            java.lang.String getMessage();

            XmlString xgetMessage();

            boolean isSetMessage();

            void setMessage(java.lang.String message);

            void xsetMessage(XmlString message);

            void unsetMessage();

            java.lang.String getType();

            XmlString xgetType();

            void setType(java.lang.String type);

            void xsetType(XmlString type);

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory
            {
                /**
                 * Creates a detached failure element. addNewFailure on a Testcase creates one
                 * already attached.
                 */
                public static Failure newInstance() {
                  return (Failure) XmlBeans.getContextTypeLoader().newInstance(Failure.type, null); }

                public static Failure newInstance(XmlOptions options) {
                  return (Failure) XmlBeans.getContextTypeLoader().newInstance(Failure.type, options); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Creates a detached, empty test case. addNewTestcase on a suite creates one already
             * attached in place.
             */
            public static Testcase newInstance() {
              return (Testcase) XmlBeans.getContextTypeLoader().newInstance(Testcase.type, null); }

            public static Testcase newInstance(XmlOptions options) {
              return (Testcase) XmlBeans.getContextTypeLoader().newInstance(Testcase.type, options); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML system-out element.
     */
    public interface SystemOut extends PreString
    {
        /**
         * The standard-output element type, which extends PreString like system-err and the two
         * outcome types.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(SystemOut.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("systemout2579elemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Wraps a plain value, typically the output text, as a SystemOut instance. The result
             * can then be passed to xsetSystemOut.
             */
            public static SystemOut newValue(Object obj) {
                return (SystemOut) type.newValue( obj ); }

            public static SystemOut newInstance() {
              return (SystemOut) XmlBeans.getContextTypeLoader().newInstance(SystemOut.type, null); }

            public static SystemOut newInstance(XmlOptions options) {
              return (SystemOut) XmlBeans.getContextTypeLoader().newInstance(SystemOut.type, options); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML system-err element.
     */
    public interface SystemErr extends PreString
    {
        /**
         * The standard-error element type, resolved by its own handle from the same type system.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(SystemErr.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("systemerrc090elemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Wraps a plain value as a SystemErr instance for use with xsetSystemErr.
             */
            public static SystemErr newValue(Object obj) {
                return (SystemErr) type.newValue( obj ); }

            public static SystemErr newInstance() {
              return (SystemErr) XmlBeans.getContextTypeLoader().newInstance(SystemErr.type, null); }

            public static SystemErr newInstance(XmlOptions options) {
              return (SystemErr) XmlBeans.getContextTypeLoader().newInstance(SystemErr.type, options); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML name attribute.
     *
     * This is a token-valued type.
     */
    public interface Name extends XmlToken
    {
        /**
         * The suite-level name attribute type, which is what xgetName and xsetName on Testsuite
         * use.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(Name.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("namee1d8attrtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Converts a plain value into this suite-level token type, for use with xsetName on a
             * Testsuite.
             */
            public static Name newValue(Object obj) {
                return (Name) type.newValue( obj ); }

            public static Name newInstance() {
              return (Name) XmlBeans.getContextTypeLoader().newInstance(Name.type, null); }

            public static Name newInstance(XmlOptions options) {
              return (Name) XmlBeans.getContextTypeLoader().newInstance(Name.type, options); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML hostname attribute.
     *
     * This is a token-valued type.
     */
    public interface Hostname extends XmlToken
    {
        /**
         * The hostname attribute type, also token-valued and resolved from the same type system.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(Hostname.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159").resolveHandle("hostnameed80attrtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Converts a plain value into a Hostname for xsetHostname.
             */
            public static Hostname newValue(Object obj) {
                return (Hostname) type.newValue( obj ); }

            public static Hostname newInstance() {
              return (Hostname) XmlBeans.getContextTypeLoader().newInstance(Hostname.type, null); }

            public static Hostname newInstance(XmlOptions options) {
              return (Hostname) XmlBeans.getContextTypeLoader().newInstance(Hostname.type, options); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty suite of the resolved type, with none of its children or attributes
         * present yet.
         */
        public static Testsuite newInstance() {
          return (Testsuite) XmlBeans.getContextTypeLoader().newInstance(Testsuite.type, null); }

        public static Testsuite newInstance(XmlOptions options) {
          return (Testsuite) XmlBeans.getContextTypeLoader().newInstance(Testsuite.type, options); }

        /** @param xmlAsString the string value to parse */
        public static Testsuite parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the whole string as an instance of the suite type. A parse failure surfaces as
          // XmlException, and null options means the defaults.
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( xmlAsString, Testsuite.type, null ); }

        public static Testsuite parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( xmlAsString, Testsuite.type, options ); }

        /** @param file the file from which to load an xml document */
        public static Testsuite parse(File file) throws XmlException, IOException {
          // Reads and parses the file. Failures to read come out as IOException, and parse
          // problems as XmlException.
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( file, Testsuite.type, null ); }

        public static Testsuite parse(File file, XmlOptions options) throws XmlException, IOException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( file, Testsuite.type, options ); }

        /**
         * Loads the document from the URL, with the same split of IOException for reading and
         * XmlException for parsing.
         */
        public static Testsuite parse(URL file) throws XmlException, IOException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( file, Testsuite.type, null ); }

        public static Testsuite parse(URL file, XmlOptions options) throws XmlException, IOException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( file, Testsuite.type, options ); }

        /**
         * Parses from the byte stream, leaving character decoding to the parser.
         */
        public static Testsuite parse(InputStream is) throws XmlException, IOException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( is, Testsuite.type, null ); }

        public static Testsuite parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( is, Testsuite.type, options ); }

        /**
         * Parses from the character stream, where decoding has already happened.
         */
        public static Testsuite parse(Reader r) throws XmlException, IOException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( r, Testsuite.type, null ); }

        public static Testsuite parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( r, Testsuite.type, options ); }

        /**
         * Parses starting from the reader's current position in the stream.
         */
        public static Testsuite parse(XMLStreamReader sr) throws XmlException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( sr, Testsuite.type, null ); }

        public static Testsuite parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( sr, Testsuite.type, options ); }

        /**
         * Builds an instance from an existing DOM node instead of from serialised text.
         */
        public static Testsuite parse(Node node) throws XmlException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( node, Testsuite.type, null ); }

        public static Testsuite parse(Node node, XmlOptions options) throws XmlException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( node, Testsuite.type, options ); }

        /**
         * Parses from the XmlBeans XMLInputStream, so XMLStreamException can come from the stream
         * as well as XmlException from parsing.
         */
        public static Testsuite parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( xis, Testsuite.type, null ); }

        public static Testsuite parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (Testsuite) XmlBeans.getContextTypeLoader().parse( xis, Testsuite.type, options ); }

        /**
         * Wraps the stream so that the events read through it are checked against the suite type.
         * Validation errors surface while the stream is being read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Testsuite.type, null ); }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Testsuite.type, options ); }

        /**
         * Only the static methods are meant to be used, so construction is blocked.
         */
        private Factory() { } // No instance of this class allowed
    }
}
