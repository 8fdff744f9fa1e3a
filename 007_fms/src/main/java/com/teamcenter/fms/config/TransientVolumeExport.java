/*
 * Represents a transient volume export read from a transientvolumeexport element. Parsing passes
 * only its volumeid attribute to the base constructor, which is declared to throw
 * ConfigurationAttributeValueException.
 */
package com.teamcenter.fms.config;

public class TransientVolumeExport extends MultiSiteVolumeDefinition
{
	public static final String ELEMENT_NAME = "transientvolumeexport";
    
	private TransientVolumeExport()
	{
	}
	
	public TransientVolumeExport(String aVolumeId)
		throws ConfigurationAttributeValueException
	{
		super(aVolumeId);
	}
	
	protected String getElementName()
	{
		return ELEMENT_NAME;
	}
	
	protected static MultiSiteVolumeDefinition processElement(org.jdom.Element elem, org.jdom.Element parent)
	    throws ConfigurationAttributeValueException
	{
		String aVolumeId = elem.getAttributeValue("volumeid");
		
		TransientVolumeExport volumeExport = new TransientVolumeExport(aVolumeId);
		
		return volumeExport;
	}

}
