package com.teamcenter.net.commservice.util;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Reads the TCCS XML configuration files (tccs.xml, tcserver.xml, ...) into DOM documents.
 */
public class XmlParser {

	private static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(XmlParser.class);

	public XmlParser() {
	}

	/**
	 * Parses an XML file.
	 * @param fileName path of the file.
	 * @return the DOM document of the file.
	 * @throws TCCSConfigurationException when the file can't be read or is not well formed.
	 */
	public Document parseXmlFile(final String fileName) throws TCCSConfigurationException {
		// With no schema, the file is only checked to be well formed.
		return parseXmlFile(fileName, null);
	}

	/**
	 * Parses an XML file and, when a schema is given, validates it against that schema.
	 * @param fileName path of the file.
	 * @param schemaFileName path of an XML schema (XSD) file, or null for no validation.
	 * @return the DOM document of the file.
	 * @throws TCCSConfigurationException when the file can't be read, is not well formed or is
	 * not valid.
	 */
	public Document parseXmlFile(final String fileName, final String schemaFileName) throws TCCSConfigurationException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Comments are left out of the DOM, so code walking the children does not meet them.
			factory.setIgnoringComments(true);
			// Whitespace between elements is dropped only when validating, so getValidChildNodes
			// still filters out text nodes.
			factory.setIgnoringElementContentWhitespace(true);
			if (schemaFileName != null) {
				// Schema validation needs namespace-aware parsing.
				factory.setNamespaceAware(true);
				// An unreadable or invalid schema file throws SAXException here and is reported
				// like a bad XML file.
				factory.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
						.newSchema(new File(schemaFileName)));
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Warnings are only logged. Errors, including validation errors, are rethrown, so
			// parsing ends at the first one.
			builder.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException e) {
					if (TCCS_LOGGER.isWarn()) {
						TCCS_LOGGER.warn(fileName + ": " + e.getMessage());
					}
				}
				public void error(SAXParseException e) throws SAXException {
					throw e;
				}
				public void fatalError(SAXParseException e) throws SAXException {
					throw e;
				}
			});
			return builder.parse(new File(fileName));
		}
		catch (ParserConfigurationException e) {
			String message = "Unable to create an XML parser for " + fileName + ": " + e.getMessage();
			TCCS_LOGGER.error(message);
			throw new TCCSConfigurationException(message);
		}
		catch (SAXException e) {
			String message = "Unable to parse XML file " + fileName + ": " + e.getMessage();
			TCCS_LOGGER.error(message);
			throw new TCCSConfigurationException(message);
		}
		catch (IOException e) {
			String message = "Unable to read XML file " + fileName + ": " + e.getMessage();
			TCCS_LOGGER.error(message);
			throw new TCCSConfigurationException(message);
		}
	}

	/**
	 * @return the element children of a node, in document order (text, comments and other
	 * nodes are left out).
	 */
	public static Vector<Node> getValidChildNodes(final Node node) {
		Vector<Node> result = new Vector<Node>();
		// node must not be null.
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				result.add(child);
			}
		}
		return result;
	}
}
