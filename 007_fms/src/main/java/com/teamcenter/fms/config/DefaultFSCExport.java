/*
 * Represents a default FSC export entry read from a defaultfscexport element. Parsing reads the
 * fscid and priority attributes and hands them to the base constructor, which validates both.
 */
package com.teamcenter.fms.config;

public class DefaultFSCExport extends MultiSiteDefaultFSCDefinition
{
    
	public static final String ELEMENT_NAME = "defaultfscexport";
    
	private DefaultFSCExport()
	{
	}
	
	public DefaultFSCExport(String aFSCId, String aPriority)
    	throws ConfigurationAttributeValueException
	{
		// The base constructor passes this third argument as the element name when it validates
		// the priority.
		super(aFSCId, aPriority, "fscexport");
	}
	
	protected String getElementName()
	{
		return ELEMENT_NAME;
	}
	
	/**
	 * getAttributeValue returns null for an absent attribute, so a missing fscid surfaces as
	 * ConfigurationAttributeValueException from the base constructor.
	 */
	protected static MultiSiteDefaultFSCDefinition processElement(org.jdom.Element elem, org.jdom.Element parent)
    	throws ConfigurationException
	{
		String aFSCId = elem.getAttributeValue(ATTR_FSCID);
		String aPriority = elem.getAttributeValue(ATTR_PRIORITY);
		
		DefaultFSCExport fscExport = new DefaultFSCExport(aFSCId, aPriority);
		
		return fscExport;
	}

}
