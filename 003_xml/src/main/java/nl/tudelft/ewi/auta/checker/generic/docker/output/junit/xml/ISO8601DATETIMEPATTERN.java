/*
 * Binds a Java interface to one simple type, derived from XmlDateTime, in a compiled XmlBeans
 * schema type system, and offers static ways to create, parse or validate values of that type. The
 * type field is resolved once, when the interface is initialized. Every Factory method passes that
 * same SchemaType to XmlBeans and casts the result to this interface. The overloads differ only in
 * the input source and in whether XmlOptions are given; a null options value means default
 * options.
 */
package nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlDateTime;

/**
 * Date and calendar accessors are inherited from XmlDateTime. Any restriction the schema type adds
 * is enforced by XmlBeans from the loaded schema, not by code here.
 */
public interface ISO8601DATETIMEPATTERN extends XmlDateTime {
	/**
	 * Looked up by string through this interface's own class loader, so both the type-system name
	 * and the handle must match the compiled schema resources exactly. The lookup runs once and
	 * every factory method below shares its result.
	 */
	public static final SchemaType type = (SchemaType) XmlBeans
			.typeSystemForClassLoader(ISO8601DATETIMEPATTERN.class
					.getClassLoader(),
					"schemaorg_apache_xmlbeans.system.s3FC0C817AB86C87509D5AAD4CFDB5159")
			.resolveHandle("iso8601datetimepattern6de0type");

	/**
	 * Static-only holder. Each method hands the shared type to XmlBeans and casts what comes back,
	 * so a caller never builds a value of this type directly.
	 */
	public static final class Factory {
		/**
		 * Goes through the SchemaType itself rather than a type loader. Which Java objects are
		 * accepted, and how a wrong one fails, is decided by XmlBeans' conversion rules for this
		 * type.
		 */
		public static ISO8601DATETIMEPATTERN newValue(java.lang.Object obj) {
			return (ISO8601DATETIMEPATTERN) type.newValue(obj);
		}

		/**
		 * Creates an empty instance through the type loader of the current thread's context class
		 * loader, with default options because null is passed.
		 */
		public static ISO8601DATETIMEPATTERN newInstance() {
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.newInstance(
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							null);
		}

		/**
		 * Same as the no-argument form, but the caller's options are passed through; passing null
		 * gives the same result as newInstance().
		 */
		public static ISO8601DATETIMEPATTERN newInstance(
				org.apache.xmlbeans.XmlOptions options) {
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.newInstance(
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							options);
		}

		/** @param xmlAsString
		 *            the string value to parse */
		public static ISO8601DATETIMEPATTERN parse(java.lang.String xmlAsString)
				throws org.apache.xmlbeans.XmlException {
			// The string is XML text to be read, not a file name. Malformed text raises
			// XmlException.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(xmlAsString,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							null);
		}

		public static ISO8601DATETIMEPATTERN parse(
				java.lang.String xmlAsString,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			// Same string parse, with the caller's options controlling how XmlBeans reads the
			// text.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(xmlAsString,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							options);
		}

		/** @param file
		 *            the file from which to load an xml document */
		public static ISO8601DATETIMEPATTERN parse(java.io.File file)
				throws org.apache.xmlbeans.XmlException,
				java.io.IOException {
			// Reads the file's contents. Failures while reading surface as IOException, and XML
			// problems surface as XmlException.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(file,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							null);
		}

		public static ISO8601DATETIMEPATTERN parse(java.io.File file,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException,
				java.io.IOException {
			// File parse with caller-supplied options; the two kinds of failure are kept apart as
			// in the form above.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(file,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							options);
		}

		public static ISO8601DATETIMEPATTERN parse(java.net.URL u)
				throws org.apache.xmlbeans.XmlException,
				java.io.IOException {
			// Content is fetched from the URL by XmlBeans, so network or access failures arrive as
			// IOException.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(u,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							null);
		}

		public static ISO8601DATETIMEPATTERN parse(java.net.URL u,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException,
				java.io.IOException {
			// URL parse with caller-supplied options.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(u,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							options);
		}

		public static ISO8601DATETIMEPATTERN parse(java.io.InputStream is)
				throws org.apache.xmlbeans.XmlException,
				java.io.IOException {
			// Bytes are read from the stream, and no close call is made here, so the caller
			// remains responsible for closing it.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(is,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							null);
		}

		public static ISO8601DATETIMEPATTERN parse(java.io.InputStream is,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException,
				java.io.IOException {
			// InputStream parse with caller-supplied options; closing the stream is again left to
			// the caller.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(is,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							options);
		}

		public static ISO8601DATETIMEPATTERN parse(java.io.Reader r)
				throws org.apache.xmlbeans.XmlException,
				java.io.IOException {
			// Takes characters rather than bytes, so any decoding has already been done by the
			// Reader.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(r,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							null);
		}

		public static ISO8601DATETIMEPATTERN parse(java.io.Reader r,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException,
				java.io.IOException {
			// Reader parse with caller-supplied options.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(r,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							options);
		}

		public static ISO8601DATETIMEPATTERN parse(
				javax.xml.stream.XMLStreamReader sr)
				throws org.apache.xmlbeans.XmlException {
			// Reads from a StAX reader. Only XmlException is declared, so reading problems are
			// reported through it.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(sr,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							null);
		}

		public static ISO8601DATETIMEPATTERN parse(
				javax.xml.stream.XMLStreamReader sr,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			// StAX parse with caller-supplied options.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(sr,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							options);
		}

		public static ISO8601DATETIMEPATTERN parse(org.w3c.dom.Node node)
				throws org.apache.xmlbeans.XmlException {
			// Reads an existing DOM node instead of raw text.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(node,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							null);
		}

		public static ISO8601DATETIMEPATTERN parse(org.w3c.dom.Node node,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			// DOM parse with caller-supplied options.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(node,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							options);
		}

		public static ISO8601DATETIMEPATTERN parse(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Reads XmlBeans' own XMLInputStream, which adds XMLStreamException to the possible
			// failures.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(xis,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							null);
		}

		public static ISO8601DATETIMEPATTERN parse(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			// XMLInputStream parse with caller-supplied options.
			return (ISO8601DATETIMEPATTERN) XmlBeans
					.getContextTypeLoader()
					.parse(xis,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							options);
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
																																		org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Does not build an object. Instead it wraps the input in a stream that checks the
			// events against this type as they are read.
			return XmlBeans
					.getContextTypeLoader()
					.newValidatingXMLInputStream(xis,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							null);
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
																								org.apache.xmlbeans.xml.stream.XMLInputStream xis,
																								org.apache.xmlbeans.XmlOptions options)
				throws org.apache.xmlbeans.XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Validating wrapper with caller-supplied options.
			return XmlBeans
					.getContextTypeLoader()
					.newValidatingXMLInputStream(xis,
							nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN.type,
							options);
		}

		private Factory() {} // No instance of this class allowed
	}
}
