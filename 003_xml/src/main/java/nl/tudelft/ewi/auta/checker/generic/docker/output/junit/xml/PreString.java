/*
 * Binds a Java interface to one string-based simple type in the same compiled XmlBeans type
 * system, and gives static ways to create, parse or validate values of that type. The type field
 * is resolved once, at interface initialization, by loading the type system through this
 * interface's class loader and looking up a handle. Every Factory method passes that shared
 * SchemaType to XmlBeans, with either null (default) options or the caller's options, and casts
 * the returned object to PreString.
 */
package nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlString;

/** Object that represents the pre element in the xml file. */
public interface PreString extends XmlString {
	/**
	 * The handle and the type-system name are matched as exact strings against the compiled schema
	 * resources. The system name is shared with ISO8601DATETIMEPATTERN, so both types come from
	 * one type system.
	 */
	public static final SchemaType type = (SchemaType) XmlBeans
					.typeSystemForClassLoader(PreString.class
									.getClassLoader(),
									"schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159")
					.resolveHandle("prestring8ff4type");

	/**
	 * Holds only static methods; each one delegates to XmlBeans with the shared type and casts the
	 * result.
	 */
	public static final class Factory {
		/**
		 * Converts a Java object to a value through the SchemaType directly, with no type loader
		 * involved. Whether a given object is accepted is up to XmlBeans' conversion rules for
		 * string types.
		 */
		public static PreString newValue(java.lang.Object obj) {
			return (PreString) type.newValue(obj);
		}

		/**
		 * New, empty instance obtained through the current thread's context type loader, using
		 * default options.
		 */
		public static PreString newInstance() {
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.newInstance(
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											null);
		}

		/**
		 * Creation with caller options; passing null options behaves like the no-argument form.
		 */
		public static PreString newInstance(
						org.apache.xmlbeans.XmlOptions options) {
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.newInstance(
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											options);
		}

		/** @param xmlAsString
		 *            the string value to parse */
		public static PreString parse(java.lang.String xmlAsString)
						throws org.apache.xmlbeans.XmlException {
			// Treats the argument as XML markup, not as the plain string value. Text that is not
			// well-formed XML raises XmlException.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(xmlAsString,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											null);
		}

		public static PreString parse(java.lang.String xmlAsString,
						org.apache.xmlbeans.XmlOptions options)
						throws org.apache.xmlbeans.XmlException {
			// Parses XML markup with the caller's options.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(xmlAsString,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											options);
		}

		/** @param file
		 *            the file from which to load an xml document */
		public static PreString parse(java.io.File file)
						throws org.apache.xmlbeans.XmlException,
						java.io.IOException {
			// Loads and parses the file. Read failures raise IOException, while XML errors raise
			// XmlException.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(file,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											null);
		}

		public static PreString parse(java.io.File file,
						org.apache.xmlbeans.XmlOptions options)
						throws org.apache.xmlbeans.XmlException,
						java.io.IOException {
			// File parse with caller options; the failure kinds stay the same.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(file,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											options);
		}

		public static PreString parse(java.net.URL u)
						throws org.apache.xmlbeans.XmlException,
						java.io.IOException {
			// XmlBeans opens and reads the URL, so a failed fetch shows up as IOException.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(u,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											null);
		}

		public static PreString parse(java.net.URL u,
						org.apache.xmlbeans.XmlOptions options)
						throws org.apache.xmlbeans.XmlException,
						java.io.IOException {
			// URL parse with caller options.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(u,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											options);
		}

		public static PreString parse(java.io.InputStream is)
						throws org.apache.xmlbeans.XmlException,
						java.io.IOException {
			// Consumes the byte stream. No close call appears here, so closing the stream remains
			// the caller's job.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(is,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											null);
		}

		public static PreString parse(java.io.InputStream is,
						org.apache.xmlbeans.XmlOptions options)
						throws org.apache.xmlbeans.XmlException,
						java.io.IOException {
			// Byte-stream parse with caller options; the caller still closes the stream.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(is,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											options);
		}

		public static PreString parse(java.io.Reader r)
						throws org.apache.xmlbeans.XmlException,
						java.io.IOException {
			// Works on characters, so the Reader has already decoded the bytes.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(r,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											null);
		}

		public static PreString parse(java.io.Reader r,
						org.apache.xmlbeans.XmlOptions options)
						throws org.apache.xmlbeans.XmlException,
						java.io.IOException {
			// Character parse with caller options.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(r,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											options);
		}

		public static PreString parse(javax.xml.stream.XMLStreamReader sr)
						throws org.apache.xmlbeans.XmlException {
			// Reads from a StAX reader; only XmlException is declared for failures.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(sr,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											null);
		}

		public static PreString parse(javax.xml.stream.XMLStreamReader sr,
						org.apache.xmlbeans.XmlOptions options)
						throws org.apache.xmlbeans.XmlException {
			// StAX parse with caller options.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(sr,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											options);
		}

		public static PreString parse(org.w3c.dom.Node node)
						throws org.apache.xmlbeans.XmlException {
			// Reads from an existing DOM node rather than from serialized text.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(node,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											null);
		}

		public static PreString parse(org.w3c.dom.Node node,
						org.apache.xmlbeans.XmlOptions options)
						throws org.apache.xmlbeans.XmlException {
			// DOM parse with caller options.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(node,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											options);
		}

		public static PreString parse(
						org.apache.xmlbeans.xml.stream.XMLInputStream xis)
						throws org.apache.xmlbeans.XmlException,
						org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Reads XmlBeans' own XMLInputStream, so XMLStreamException can be thrown as well as
			// XmlException.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(xis,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											null);
		}

		public static PreString parse(
						org.apache.xmlbeans.xml.stream.XMLInputStream xis,
						org.apache.xmlbeans.XmlOptions options)
						throws org.apache.xmlbeans.XmlException,
						org.apache.xmlbeans.xml.stream.XMLStreamException {
			// XMLInputStream parse with caller options.
			return (PreString) XmlBeans
							.getContextTypeLoader()
							.parse(xis,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											options);
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
						org.apache.xmlbeans.xml.stream.XMLInputStream xis)
						throws org.apache.xmlbeans.XmlException,
						org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Returns a wrapping stream that validates events against this type while they are
			// read, instead of building a PreString.
			return XmlBeans
							.getContextTypeLoader()
							.newValidatingXMLInputStream(xis,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											null);
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
						org.apache.xmlbeans.xml.stream.XMLInputStream xis,
						org.apache.xmlbeans.XmlOptions options)
						throws org.apache.xmlbeans.XmlException,
						org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Validating wrapper with caller options.
			return XmlBeans
							.getContextTypeLoader()
							.newValidatingXMLInputStream(xis,
											nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString.type,
											options);
		}

		private Factory() {} // No instance of this class allowed
	}
}
