package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Java form of one endpoint node: a required value, an optional name and nested property nodes
 * that may set protocol and port.
 */
public class CloudServiceEndpoint {

	/** The name of this type of node in the xml file */
	public static final String ELEMENT_NAME = "endpoint";

	public static final String ATTR_NAME = "name";

	public static final String ATTR_VALUE = "value";

	public static final String VALUE_PROTOCOL = "protocol";

	public static final String VALUE_PORT = "port";
	
	public static final String HTTP = "http";
	
	public static final String HTTPS = "https";
	
	public static final String HTTP_PROTOCOL_SEPARATOR = "//";
	
	public static final String COLON = ":";
	
	/** The name of the endpoint */
	private String name;
		
	private String value;

	/** The property elements nested in the endpoint node */
	private List<PropertyElement> cloudServiceEndpointProps = new ArrayList<PropertyElement>();

	/**
	 * Constructor to convert a set of strings representing an endpoint
	 * config node into a Java representation of that same endpoint config
	 * value.
	 * 
	 * @param name
	 *            The value of the name attribute of the endpoint node
	 * @param value
	 *            The value of the value attribute of the endpoint node
	 * @throws ConfigurationAttributeValueException
	 *             If the value attribute is missing or empty
	 */
	public CloudServiceEndpoint(String name, String value)
			throws ConfigurationAttributeValueException {

		// Value is required; an absent or empty value attribute fails the whole endpoint.
		if (value != null && value.length() > 0) {
			this.value = value;
		} else {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_VALUE, null);
		}
		
		// An empty or absent name leaves the field null; generateElement then omits the name
		// attribute.
		if(name != null && name.length() > 0) {
			this.name = name;
		}
	}

	/**
	 * Generate a new instance of this class based on the XML element and it's
	 * parent
	 * 
	 * @param elem
	 *            The xml document element node representing this class
	 * @param parent
	 *            The xml document element node representing the parent of this
	 *            node
	 * @return The configuration value object
	 * @throws ConfigurationException
	 *             If the config file value contains syntax that we can't
	 *             understand
	 */
	protected static CloudServiceEndpoint processElement(Element elem, Element parent) throws ConfigurationException {

		String name = elem.getAttributeValue(ATTR_NAME);
		String value = elem.getAttributeValue(ATTR_VALUE);
		
		CloudServiceEndpoint cloudServiceEndpoint = 
				new CloudServiceEndpoint(name, value);
		
		for (Element nestedElem : ElementHelper.getChildren(elem)) {
			if ("property".equals(nestedElem.getName())) {
				PropertyElement propElem = PropertyElement.processElement(nestedElem, elem);
				// Property names must be unique within one endpoint; the exception names this
				// element and its name attribute, not the property.
				for(PropertyElement iterPropElem : cloudServiceEndpoint.cloudServiceEndpointProps) {
					if(iterPropElem.getName().equals(propElem.getName())) {
						throw new DuplicateConfigurationElementException(
								CloudServiceEndpoint.ELEMENT_NAME,
								CloudServiceEndpoint.ATTR_NAME, propElem.getName(), null);
					}
				}
				cloudServiceEndpoint.cloudServiceEndpointProps.add(propElem);
			} else {
				FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
			}
		}

		return cloudServiceEndpoint;
	}
	
	protected void generatePropElements(Document document, Element parent) {
		Element propElem = null;
		for(PropertyElement iter : this.getEndpointProps()) {
			propElem = iter.generateElement(document);
			parent.addContent(propElem);
		}
	}
	
	protected Element generateElement(Document document) {
		Element newElem = new Element(ELEMENT_NAME);
		
		if (this.name != null) {
			newElem.setAttribute(ATTR_NAME, this.name);
		}
		newElem.setAttribute(ATTR_VALUE, this.value);

		generatePropElements(document, newElem);

		return newElem;
	}

	public List<PropertyElement> getEndpointProps() {
		return cloudServiceEndpointProps;
	}
	
	public String getFullEndpoint() {
		
		String endpoint = value;
		String protocol = "";
		String port = "";
		// If a property repeats, the last one wins, though parsing already rejects duplicate
		// names.
		for(PropertyElement propElem : this.getEndpointProps()) {
			if(propElem.getName().equals(VALUE_PROTOCOL)) {
				protocol = propElem.getValue();
			} else 	if(propElem.getName().equals(VALUE_PORT)) {
				port = propElem.getValue();
			}
		}

		if(protocol.equalsIgnoreCase(HTTP)  || protocol.equalsIgnoreCase(HTTPS)) {
			endpoint = protocol + COLON + HTTP_PROTOCOL_SEPARATOR +
						value + COLON + port;
		}
		return endpoint;
	}
	
	public String getValue() {
		return value;
	}

	public String getName() {
		return name;
	}
}
