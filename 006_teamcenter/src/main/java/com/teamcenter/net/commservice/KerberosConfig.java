/*
 * Holds the Kerberos settings: an on/off switch and a prompt flag read from the attributes of one
 * XML element, and the krb5 file path read from its krb5path child through a KerberosProperty.
 * Both flags start false and stay so unless the element sets them.
 */
package com.teamcenter.net.commservice;

import com.teamcenter.net.commservice.util.XmlParser;

import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class KerberosConfig 
{
	private boolean enabled = false;   //Is Kerberos support enabled
	private boolean promptForUsername = false;
	private KerberosProperty krb5Path = new KerberosProperty(); //Path to Kerberos property file
	
	public KerberosConfig()
	{
		
	}
	
	/**
	 * The copy shares the KerberosProperty object with the source, so populating either one's path
	 * later changes both.
	 */
	public KerberosConfig(KerberosConfig input)
	{
		this.enabled = input.getIsEnabled();
		this.promptForUsername = input.getAlwaysPromptForUsername();
		this.krb5Path = input.getKrb5Path();
	}
	
	public void populatefromConfig(Node node)
	{
		if (node.hasAttributes()) 
		{
            NamedNodeMap attrs = node.getAttributes();
            Node value = attrs.getNamedItem("enable");
            
            if(value != null)
            {
            	enabled = Boolean.parseBoolean(value.getNodeValue());
            }
            
            // the misspelled attribute name is accepted as well
            value = attrs.getNamedItem("alwaysprompforusername");
            if(value != null)
            {
            	promptForUsername = Boolean.valueOf(value.getNodeValue());
            }
            
            // Read after the other spelling, so when an element carries both attributes this one
            // decides the flag.
            value = attrs.getNamedItem("alwayspromptforusername");
            if(value != null)
            {
            	promptForUsername = Boolean.valueOf(value.getNodeValue());
            }
		}
		
		Vector<Node> kerberosConfElems = XmlParser.getValidChildNodes(node);
		
		// If several krb5path children exist, each is applied in turn and the last one applied
		// decides the path.
		for(Node nd:kerberosConfElems)
		{
			
			if(nd.getNodeName().equals( "krb5path"))
			{
				krb5Path.populateFromConfig(nd);
			}
		}
		
	}
	
	public KerberosProperty getKrb5Path()
	{
		return krb5Path;
	}
	
	public void setKrb5Path(KerberosProperty path)
	{
		this.krb5Path = path;
	}
	
	public boolean getIsEnabled()
	{
		return enabled;
	}
	
	public void setIsEnabled(boolean isEnabled)
	{
		enabled = isEnabled;
	}
	
	public boolean getAlwaysPromptForUsername() {
		return promptForUsername;
	}

	public void setAlwaysPromptForUsername(boolean alwaysPromptForUsername) {
		this.promptForUsername = alwaysPromptForUsername;
	}


}
