/*
 * Base for a multi-site entry keyed by a required siteid. It holds FSC definitions in a map keyed
 * by fscid and default FSC entries in an ordered vector. generateElement writes the attributes
 * first, then appends the FSC children sorted by key, followed by the default entries in vector
 * order, so the output does not depend on HashMap iteration order.
 */
package com.teamcenter.fms.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

public abstract class MultiSiteDefinition 
{
	public static final String ATTR_SITEID = "siteid";

	public String siteid;
	public HashMap fscs = new HashMap();
	public Vector defaultfscs = new Vector();

	protected String getElementName()
	{
		return null;
	}
	
	protected static MultiSiteDefinition processElement(org.jdom.Element elem, org.jdom.Element parent)
	    throws ConfigurationException
	{
		return null;
	}
	protected Element generateElementAttributes(Document document)
	{
		Element newElem = new Element(getElementName());
		
		newElem.setAttribute(ATTR_SITEID, siteid);
		
		return newElem;
	}
	protected void generateElementChildren(Element newElem, Document document)
	{
		TreeSet tree = null;
		Iterator iterator = null;
		String key = null;

		MultiSiteFSCDefinition fsc = null;
		MultiSiteDefaultFSCDefinition defaultFSC = null;
		Element childElem = null;

		// Copying the keys into a TreeSet sorts them as strings, character by character; for
		// example, fsc2 and fsc10 are written fsc10 first.
		tree = new TreeSet(this.fscs.keySet());
		iterator = tree.iterator();
		while (iterator.hasNext())
		{
			key = (String)iterator.next();
			fsc = (MultiSiteFSCDefinition)this.fscs.get(key);
			childElem = fsc.generateElement(document);
			newElem.addContent(childElem);
		}
		
		
		// Default entries keep their stored order, which MultiSiteExport arranges by ascending
		// priority while parsing.
		for (int i = 0; i < defaultfscs.size(); i++)
		{
			defaultFSC = (MultiSiteDefaultFSCDefinition)defaultfscs.elementAt(i);
			childElem = defaultFSC.generateElement(document);
			newElem.addContent(childElem);
		}
	}
	
	protected Element generateElement(Document document)
	{
		Element newElem = generateElementAttributes(document);
		
		generateElementChildren(newElem, document);
		
		return newElem;
	}
	
    public MultiSiteDefinition()
    {
    }

    public MultiSiteDefinition(String aSiteId)
		throws ConfigurationAttributeValueException 
	{
		if (aSiteId != null && aSiteId.length() != 0) 
		{
		    siteid = aSiteId;
		}
		else 
		{
		    throw (new ConfigurationAttributeValueException(getElementName(),
					       ATTR_SITEID,
					       null));
		}
	}
    
}
