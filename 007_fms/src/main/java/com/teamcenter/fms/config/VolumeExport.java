/*
 * Represents a volume export read from a volumeexport element. Parsing passes only its volumeid
 * attribute to the base constructor, which is declared to throw
 * ConfigurationAttributeValueException.
 */
package com.teamcenter.fms.config;

public class VolumeExport extends MultiSiteVolumeDefinition
{
	public static final String ELEMENT_NAME = "volumeexport";
    
	private VolumeExport()
	{
	}
	
	public VolumeExport(String aVolumeId)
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
		
		VolumeExport volumeExport = new VolumeExport(aVolumeId);
		
		return volumeExport;
	}

}
