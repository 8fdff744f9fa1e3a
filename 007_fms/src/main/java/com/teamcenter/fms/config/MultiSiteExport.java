/*
 * Parses a multisiteexport element into a site entry. The siteid comes from an attribute,
 * fscexport children go into the fscs map keyed by fscid, and defaultfscexport children are
 * inserted into defaultfscs in ascending priority order. A repeated fscid within either kind of
 * child, or a priority repeated among default entries, raises
 * DuplicateConfigurationElementException. Any other child name goes to
 * FMSConfigParser.throwUnknownElementException.
 */
package com.teamcenter.fms.config;

import java.util.Iterator;

import org.jdom.Element;

public class MultiSiteExport extends MultiSiteDefinition
{
	public static final String ELEMENT_NAME = "multisiteexport";
    
	private MultiSiteExport()
	{
	}

	public MultiSiteExport(String aSiteId)
    	throws ConfigurationAttributeValueException
	{
	    super(aSiteId);
	}
	
	protected String getElementName()
	{
		return ELEMENT_NAME;
	}
	
	protected static MultiSiteDefinition processElement(org.jdom.Element elem, org.jdom.Element parent)
    	throws ConfigurationException
	{
        int j=0;
		String aSiteId = elem.getAttributeValue(ATTR_SITEID);
		
		MultiSiteExport msExport = new MultiSiteExport(aSiteId);
		
        Iterator i = elem.getChildren().iterator();
        while (i.hasNext())
        {
            Element nestedElem = (Element) i.next();
            if (FSCExport.ELEMENT_NAME.equals(nestedElem.getName()))
            {
            	FSCExport fscExport = (FSCExport)FSCExport.processElement(nestedElem, elem);
        		if (msExport.fscs.containsKey(fscExport.fscid))
        		{
        			throw new DuplicateConfigurationElementException(FSCExport.ELEMENT_NAME, "fscid", fscExport.fscid, null); 
        		}
        		else
        		{
	    			msExport.fscs.put(fscExport.fscid, fscExport);
        		}
            }
            else if (DefaultFSCExport.ELEMENT_NAME.equals(nestedElem.getName()))
            {
            	DefaultFSCExport fscExport = (DefaultFSCExport)DefaultFSCExport.processElement(nestedElem, elem);
				// pos ends one past the last existing entry with a lower priority, which works
				// because the list is already sorted. For example, stored priorities 1 and 5 with
				// a new 3 give pos 1, producing 1, 3, 5.
				int pos = 0;
            	for (j=0; j<msExport.defaultfscs.size(); j++)
            	{
            		DefaultFSCExport anExport = (DefaultFSCExport)msExport.defaultfscs.elementAt(j);

            		if (anExport.fscid.equals(fscExport.fscid))
            		{
            			throw new DuplicateConfigurationElementException(DefaultFSCExport.ELEMENT_NAME, "fscid", fscExport.fscid, null); 
            		}
            		else 	
            		if (anExport.priority == fscExport.priority )
            		{
            			throw new DuplicateConfigurationElementException(DefaultFSCExport.ELEMENT_NAME, "priority", String.valueOf(fscExport.priority), null); 
            		}
            		else
            		{
            			if (fscExport.priority > anExport.priority )
            			{
            				// keep the list ordered by ascending priority
            				pos = (j + 1);
            			}
            		}
            	}
            	// add(int, Object) accepts pos because it never exceeds the current size: pos is
            	// at most j + 1, and j stays below size.
            	msExport.defaultfscs.ensureCapacity(pos);
	    		msExport.defaultfscs.add(pos, fscExport);
            }
            else
            {
            	FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
            }
        }
		return msExport;
	}
}
