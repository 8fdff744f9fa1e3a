/*
 * Captures one service definition as a map from attribute name to string, copying only a fixed set
 * of known attributes of the given element; child elements and other attributes are ignored. Each
 * getter reads one key, so an attribute missing from the element makes its getter return null.
 * Environment keys its service map by getType, so when two files declare the same type, only the
 * later one is kept.
 */
package com.teamcenter.net.commservice;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Service {

	private static final String PROPERTY_TYPE = "type";
	private static final String PROPERTY_TRANSPORT = "protocol";
	private static final String PROPERTY_ENDPOINT = "endpoint";
	private static final String PROPERTY_VERSION = "version";
	
	/**
	 * Holds only attributes that were present; absent ones have no key at all rather than an empty
	 * value.
	 */
	private Map<String, String> serviceProperties = new HashMap<String, String>();
	private static final String PROPERTY_APP_ID = "id";
	/** 2-tier (tctp) settings of the tcserver service. */
	private static final String PROPERTY_TC_ROOT = "tcRoot";
	private static final String PROPERTY_TC_DATA = "tcData";
	private static final String PROPERTY_TC_CHAR_ENCODING = "charEncoding";
	private static final String PROPERTY_SINGLE_SERVER = "singleServer";
	private static final String PROPERTY_INSTALL_UID = "installUID";
	
	public Service(Node node) {

		// An element without attributes yields a service whose every getter returns null and whose
		// single-server flag is false.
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

			// These five are copied the same way as the single attributes above; each new 2-tier
			// setting needs its name in this array and a getter.
			for (String name : new String[] { PROPERTY_TC_ROOT, PROPERTY_TC_DATA, PROPERTY_TC_CHAR_ENCODING,
					PROPERTY_SINGLE_SERVER, PROPERTY_INSTALL_UID }) {
				currentNode = attrs.getNamedItem(name);
				if (currentNode != null) {
					serviceProperties.put(name, currentNode.getNodeValue());
				}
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

	public String getTcRoot() {
		return serviceProperties.get(PROPERTY_TC_ROOT);
	}

	public String getTcData() {
		return serviceProperties.get(PROPERTY_TC_DATA);
	}

	public String getTcCharEncoding() {
		return serviceProperties.get(PROPERTY_TC_CHAR_ENCODING);
	}

	public String getTcInstallUid() {
		return serviceProperties.get(PROPERTY_INSTALL_UID);
	}

	/**
	 * @return true when the 2-tier tcserver is shared by all logins (attribute singleServer="true").
	 */
	public boolean getTcServerSingleServerFlag() {
		// parseBoolean(null) returns false, so a missing singleServer attribute means false, as
		// does any value other than true in any letter case.
		return Boolean.parseBoolean(serviceProperties.get(PROPERTY_SINGLE_SERVER));
	}

	/**
	 * Returns the internal map itself, so a caller that modifies it changes what every getter of
	 * this service returns.
	 */
	public Map<String, String> getServiceProperties() {
		
		return this.serviceProperties;
	}
}
