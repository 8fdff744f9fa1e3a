/*
 * Builds an FSC export definition from an fscexport element by reading its fscid and then walking
 * each child element in document order. volumeexport and transientvolumeexport children go into
 * two separate maps keyed by volumeid. A repeated volume id within one map raises
 * DuplicateConfigurationElementException, while the same id may appear once in each map. Any other
 * child name is passed to FMSConfigParser.throwUnknownElementException.
 */
package com.teamcenter.fms.config;

import java.util.Iterator;

import org.jdom.Element;

public class FSCExport extends MultiSiteFSCDefinition
{
	public static final String ELEMENT_NAME = "fscexport";
    
	private FSCExport()
	{
	}
	
	public FSCExport(String aFSCId)
	    throws ConfigurationAttributeValueException
	{
    	super(aFSCId, ELEMENT_NAME);
	}
	
	protected String getElementName()
	{
		return ELEMENT_NAME;
	}
	
	protected static MultiSiteFSCDefinition processElement(org.jdom.Element elem, org.jdom.Element parent)
	    throws ConfigurationException
	{
		String aFSCId = elem.getAttributeValue("fscid");
		
		FSCExport fscExport = new FSCExport(aFSCId);
		
        Iterator i = elem.getChildren().iterator();
        while (i.hasNext())
        {
            Element nestedElem = (Element) i.next();
            if (VolumeExport.ELEMENT_NAME.equals(nestedElem.getName()))
            {
            	VolumeExport volumeExport = (VolumeExport)VolumeExport.processElement(nestedElem, elem);
        		// Checking before put stops a later child from silently replacing an earlier one;
        		// for example, two volumeexport children with volumeid v1 fail on the second.
        		if (fscExport.volumes.containsKey(volumeExport.volumeid))
        		{
        			throw new DuplicateConfigurationElementException(VolumeExport.ELEMENT_NAME, "volumeid", volumeExport.volumeid, null); 
        		}
        		else
        		{
	    			fscExport.volumes.put(volumeExport.volumeid, volumeExport);
        		}
            }
            else if (TransientVolumeExport.ELEMENT_NAME.equals(nestedElem.getName()))
            {
            	TransientVolumeExport volumeExport = (TransientVolumeExport)TransientVolumeExport.processElement(nestedElem, elem);
        		if (fscExport.transientvolumes.containsKey(volumeExport.volumeid))
        		{
        			throw new DuplicateConfigurationElementException(TransientVolumeExport.ELEMENT_NAME, "volumeid", volumeExport.volumeid, null); 
        		}
        		else
        		{
	    			fscExport.transientvolumes.put(volumeExport.volumeid, volumeExport);
        		}
            }
            else
            {
            	FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
            }
        }
		return fscExport;
	}
}
