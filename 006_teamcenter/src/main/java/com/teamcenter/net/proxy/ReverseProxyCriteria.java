/*
 * Holds one reverse-proxy criteria, made of a map from header name to value and a form action.
 * processEntry fills it from the header and form children of a criteria element, or
 * populateDefault fills in WebSEAL values; the results are read back through the two getters.
 */
package com.teamcenter.net.proxy;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.XmlParser;

import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ReverseProxyCriteria {
	protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog ( ProxyConfig.class );
	
	/**
	 * Stays null until a header is added; a repeated name keeps the last value.
	 */
	private HashMap<String, String> rpHeaders;
	private String rpFormAction;

	public static final String WEBSEAL = "WebSEAL";
	public static final String SITEMINDER = "SiteMinder";
	public static final String DEFAUL_WEBSEAL_FORM_ACTION = "/pkmslogin.form";
	
	public boolean processEntry( Node node ) throws ProxyConfigException {
		Vector<Node> criteriaElementList = XmlParser.getValidChildNodes ( node );
		boolean headerFound = false;
		
		// Any child named header makes the entry valid; several headers and forms may appear, and
		// a later form overwrites an earlier action.
		for ( Node nd : criteriaElementList ) {
			if ( nd.getNodeName ().equals ( "header" ) ) {
				processHeaderEntry( nd );
				headerFound = true;
			}
			
			if ( nd.getNodeName ().equals ( "form" ) ) {
				processFormEntry( nd );
			}
		}
		
		if ( !headerFound ) {
			String message = "An empty criteria element detected in Reverse Proxy configuration.\n "
				+ "The criteria element must contain atleast header name and value which is used for "
				+ "detecting form challenge from reverse proxy.\n";
			TCCS_LOGGER.error ( message );
		}
		
		// Also false when the element has no children at all; the caller then discards this
		// object.
		return headerFound;
		
	}
	
	public void processHeaderEntry( Node node ) {
		if ( node.hasAttributes () ) {
			NamedNodeMap attrs = node.getAttributes ();
			String name = attrs.getNamedItem ( "name" ).getNodeValue ();
			String value = attrs.getNamedItem ( "value" ).getNodeValue ();
		
			// The checkHeaders header, matched ignoring case, sets a static flag in
			// ReverseProxyConfig that applies to all criteria, and is still stored as a header.
			if ( name != null && name.equalsIgnoreCase ( "checkHeaders" ) && value != null && 
				value.equalsIgnoreCase ( "false" ) ) {
				// If property checkHeaders is set to false, always process the FORM content.
				ReverseProxyConfig.setSkipRPCriteriaCheck( true );
			}
			if ( rpHeaders == null ) {
				rpHeaders = new HashMap<String, String>();
			}
			rpHeaders.put( name , value );
		}		
	}
	
	public void processFormEntry( Node node ) {
		if ( node.hasAttributes () ) {
			NamedNodeMap attrs = node.getAttributes ();
			// Only the action attribute is read; a form without attributes leaves the previous
			// action, which is null by default.
			String actionAttr = attrs.getNamedItem ( "action" ).getNodeValue ();
			rpFormAction = actionAttr;
		}		
	}
	
	public String getFormAction() {
		return rpFormAction;
	}

	public HashMap<String, String> getRpHeaders() {
		return rpHeaders;
	}

	public void populateDefault( String value ) {
		// We have only WebSEAL for now.
		if ( value.equals ( WEBSEAL ) ) {
			if ( rpHeaders == null ) {
				rpHeaders = new HashMap<String, String>();
			}
			rpHeaders.put ( "server" , "webseal" );
			rpFormAction = DEFAUL_WEBSEAL_FORM_ACTION;
		}
	}
	
}
