/*
 * Holds one setting from an element's value attribute and stays null until populated; an element
 * that has attributes but no value attribute throws NullPointerException.
 */
package com.teamcenter.net.commservice;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class KerberosProperty 
{
	private Object value;
	
	public KerberosProperty()
	{
		
	}
	
	public void populateFromConfig(Node node)
	{

		if (node.hasAttributes()) 
		{
            NamedNodeMap attrs = node.getAttributes();
            value = attrs.getNamedItem("value").getNodeValue();
		}		
	}
	
	public Object getValue()
	{
		return this.value;
	}
}
