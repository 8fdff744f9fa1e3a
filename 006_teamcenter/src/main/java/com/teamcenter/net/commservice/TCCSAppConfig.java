/*
 * Holds one TCCS application's name, initialize setting and config file location, taken either
 * from an element's attributes or from given strings.
 */
package com.teamcenter.net.commservice;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TCCSAppConfig 
{
	private String    tccsAppname;
	private String    initialize;
	private String    configfile;
	
	public TCCSAppConfig(Node node )
	{
		// If the element has any attributes, all three must be present, or getNamedItem returns
		// null and the call throws NullPointerException; with no attributes, every field stays
		// null.
		if ( node.hasAttributes() ) 
		{
	        NamedNodeMap attrs = node.getAttributes();
	        this.tccsAppname   = attrs.getNamedItem( "name" ).getNodeValue();
	        this.initialize    = attrs.getNamedItem( "initialize" ).getNodeValue();
	        this.configfile    = attrs.getNamedItem( "configfile" ).getNodeValue();
		}
	}
	
	public TCCSAppConfig(String appName, String init, String cFile)
	{
		this.tccsAppname = appName;
		this.initialize = init;
		this.configfile = cFile;
	}
	
	public String getName()
	{
		return this.tccsAppname;
	}
	
	public String getInitialize()
	{		
		return this.initialize;
	}
	
	public String getConfigFileLocation()
	{
		return this.configfile;
	}
}
