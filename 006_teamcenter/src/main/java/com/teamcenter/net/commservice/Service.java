package com.teamcenter.net.commservice;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Attributes of a service configuration element. Any attribute that is absent is simply missing
 * from the map, so its getter returns null.
 */
public class Service {

	private static final String PROPERTY_TYPE = "type";
	/**
	 * The configuration attribute is named "protocol", even though the getter is called
	 * getTransportProtocol.
	 */
	private static final String PROPERTY_TRANSPORT = "protocol";
	private static final String PROPERTY_ENDPOINT = "endpoint";
	private static final String PROPERTY_VERSION = "version";
	
	private Map<String, String> serviceProperties = new HashMap<String, String>();
	private static final String PROPERTY_APP_ID = "id";
	
	public Service(Node node) {

		if (node.hasAttributes()) {

			NamedNodeMap attrs = node.getAttributes();

			Node currentNode = attrs.getNamedItem( PROPERTY_TYPE);
			if (currentNode != null) {
				serviceProperties.put( PROPERTY_TYPE,
						currentNode.getNodeValue());
			}

			currentNode = attrs.getNamedItem( PROPERTY_TRANSPORT);
			if (currentNode != null) {
				serviceProperties.put( PROPERTY_TRANSPORT,
						currentNode.getNodeValue());
			}

			currentNode = attrs.getNamedItem( PROPERTY_ENDPOINT);
			if (currentNode != null) {
				serviceProperties.put( PROPERTY_ENDPOINT,
						currentNode.getNodeValue());
			}

			currentNode = attrs.getNamedItem( PROPERTY_VERSION);
			if (currentNode != null) {
				serviceProperties.put( PROPERTY_VERSION,
						currentNode.getNodeValue());
			}
			
			currentNode = attrs.getNamedItem(PROPERTY_APP_ID);
            if (currentNode != null) {
                serviceProperties.put(PROPERTY_APP_ID,	currentNode.getNodeValue());
            }
		}
	}

	public String getType() {
		return serviceProperties.get( PROPERTY_TYPE);
	}

	public String getTransportProtocol() {
		return serviceProperties.get( PROPERTY_TRANSPORT);
	}

	public String getEndpoint() {
		return serviceProperties.get( PROPERTY_ENDPOINT);
	}

	public String getVersion() {
		return serviceProperties.get( PROPERTY_VERSION);
	}
	
	public String getAppID() {
		return serviceProperties.get(PROPERTY_APP_ID);
	}

	public Map<String, String> getServiceProperties() {
		
		// Returns the internal map itself, so changes made by callers alter this service.
		return this.serviceProperties;
	}
}
