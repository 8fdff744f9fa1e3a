/*
 * Base for default FSC entries in a multi-site configuration, holding a required fscid and an
 * integer priority that subclasses set through the three-argument constructor. generateElement
 * delegates to generateElementAttributes, which subclasses may override to add attributes.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public abstract class MultiSiteDefaultFSCDefinition 
{
	
	public static final String ATTR_FSCID = "fscid";
	public static final String ATTR_PRIORITY = "priority";

	public String fscid;
	/**
	 * Stays 0 when the no-argument constructor is used.
	 */
	public int priority = 0;

	protected String getElementName()
	{
		return null;
	}
	
	protected static MultiSiteDefaultFSCDefinition processElement(org.jdom.Element elem, org.jdom.Element parent)
	    throws ConfigurationException
	{
		return null;
	}
	
	protected Element generateElementAttributes(Document document)
	{
		Element newElem = new Element(getElementName());
		
		newElem.setAttribute(ATTR_FSCID, fscid);
		newElem.setAttribute(ATTR_PRIORITY, Integer.toString(priority));
		
		return newElem;
	}
	
	protected Element generateElement(Document document)
	{
		Element newElem = generateElementAttributes(document);
		
		return newElem;
	}
	
    public MultiSiteDefaultFSCDefinition()
    {
    }
	
    public MultiSiteDefaultFSCDefinition(String aFSCId, String aPriority, String elementName)
		throws ConfigurationAttributeValueException 
	{
		if (aFSCId != null && aFSCId.length() != 0) 
		{
		    fscid = aFSCId;
		    priority = FMSConfigParser.validatePriorityAttribute(aPriority, elementName);
		}
		else 
		{
		    // getElementName is a virtual call made during construction, so a subclass override
		    // supplies its own element name here.
		    throw (new ConfigurationAttributeValueException(getElementName(),
					       ATTR_FSCID,
					       null));
		}
	}
}
