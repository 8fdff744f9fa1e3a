package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Java form of one cloudservice config node: its id, name and type attributes plus the endpoint
 * nodes nested in it, each with a distinct name.
 */
public class CloudService {

	/** The name of this type of node in the xml file */
	public static final String ELEMENT_NAME = "cloudservice";

	public static final String ATTR_ID = "id";

	public static final String ATTR_NAME = "name";

	public static final String ATTR_TYPE = "type";

	private String id;
		
	private String name;
	
	private String type;

	private List<CloudServiceEndpoint> cloudServiceEndpoints = new ArrayList<>();

	/**
	 * Constructor to convert a set of strings representing a clouds service
	 * config node into a Java representation of that same cloud service config
	 * value.
	 * 
	 * @param aId
	 *            The value of the id attribute of the cloudservice node
	 * @param aName
	 *            The value of the name attribute of the cloudservice node
	 * @param aType
	 *            The value of the type attribute of the cloudservice node
	 * @throws ConfigurationAttributeValueException
	 *             If the id attribute is missing or empty, or the name or type attribute is missing
	 */
	public CloudService(String aId, String aName, String aType) throws ConfigurationAttributeValueException {
		
		// A missing id, name or type is reported as a configuration error.
		if(aId == null || aId.length() == 0) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
		}
		if(aName == null) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_NAME, null);
		}
		if(aType == null) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_TYPE, null);
		}
		id = aId.intern();
		name = aName.intern();
		type = aType.intern();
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
	protected static CloudService processElement(Element elem, Element parent) throws ConfigurationException {

		String id = elem.getAttributeValue(ATTR_ID);
		String name = elem.getAttributeValue(ATTR_NAME);
		String type = elem.getAttributeValue(ATTR_TYPE);
		
		// This only rejects a node missing both id and name; the constructor still rejects a
		// missing id, so an element with a name alone fails there.
		if(id == null && name == null) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, "At least one attribute must be set", null);
		}
		
		CloudService cloudService = new CloudService(id, name, type);
		
		for (Element nestedElem : ElementHelper.getChildren(elem)) {
			if (CloudServiceEndpoint.ELEMENT_NAME.equals(nestedElem.getName())) {
				CloudServiceEndpoint cloudServiceEndpoint = 
						CloudServiceEndpoint.processElement(nestedElem, elem);
				// Linear scan per endpoint, so a duplicate name fails on its second occurrence;
				// the match is case sensitive, while getEndpointValue matches ignoring case.
				for(CloudServiceEndpoint iter : cloudService.cloudServiceEndpoints) {
					if(Objects.equals(iter.getName(), cloudServiceEndpoint.getName())) {
						throw new DuplicateConfigurationElementException(
								CloudServiceEndpoint.ELEMENT_NAME,
								CloudServiceEndpoint.ATTR_NAME, cloudServiceEndpoint.getName(), null);
					}
				}
				cloudService.cloudServiceEndpoints.add(cloudServiceEndpoint);
			} else {
				// Any child other than endpoint is reported as unknown, naming both the child and
				// this element.
				FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
			}
		}
		
		return cloudService;
	}
	
	/**
	 * Appends one element per endpoint to parent in list order, so a write keeps the order the
	 * endpoints were read in.
	 */
	protected void generateCloudServiceEndpointElements(Document document, Element parent) {
		Element endpointElem = null;
		for(CloudServiceEndpoint iter : this.getCloudServiceEndpoints()) {
			endpointElem = iter.generateElement(document);
			parent.addContent(endpointElem);
		}
	}
	
	protected Element generateElement(Document document) {
		Element newElem = new Element(ELEMENT_NAME);
		
		newElem.setAttribute(ATTR_ID, this.id);
		newElem.setAttribute(ATTR_NAME, this.name);
		newElem.setAttribute(ATTR_TYPE, this.type);

		generateCloudServiceEndpointElements(document, newElem);
		return newElem;
	}

	/**
	 * Returns the first endpoint whose name matches ignoring case, resolved through
	 * getFullEndpoint, or null when none matches.
	 */
	public String getEndpointValue(String endPointName) {
		String endPoint = null;
		for(CloudServiceEndpoint iter : this.getCloudServiceEndpoints()) {
			if(endPointName.equalsIgnoreCase(iter.getName())) {
				return iter.getFullEndpoint();
			}
		}
		return endPoint;
	}
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	public String getType() {
		return type;
	}

	/**
	 * Returns the live list, so callers adding to it bypass the duplicate-name check done while
	 * parsing.
	 */
	public List<CloudServiceEndpoint> getCloudServiceEndpoints() {
		return cloudServiceEndpoints;
	}
	@Override
	public String toString() {
		return this.getId();
	}
}
