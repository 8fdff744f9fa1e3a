/*
 * Holds one group name read from an entry element's fromgroup attribute and writes it back as the
 * same single-attribute element. A missing or empty value is rejected. EntryFSC parses these
 * elements as children and keys them by that group name.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public class Entry
{
    public static final String ELEMENT_NAME      = "entry";
    public static final String ATTR_FROMGROUP    = "fromgroup";

    
    public String fromgroup;


    /**
     * Null (attribute missing) and "" (attribute empty) are both rejected with
     * ConfigurationAttributeValueException, so a newly built entry always has a non-empty
     * fromgroup.
     */
    public Entry(String aFromGroup) throws ConfigurationAttributeValueException
    {
        if(aFromGroup != null && aFromGroup.length() != 0)
        {
            this.fromgroup = aFromGroup;
        }
        else
        {
            throw new ConfigurationAttributeValueException("entry", "fromgroup", null);
        }
    }



    protected static Entry processElement(Element elem, Element parent) throws ConfigurationAttributeValueException
    {
        String aFromGroup = elem.getAttributeValue(ATTR_FROMGROUP);

        Entry entry = new Entry(aFromGroup);

        return entry;
    }



    protected Element generateElement(Document document)
    {
        Element newElem = new Element(ELEMENT_NAME);

        newElem.setAttribute(ATTR_FROMGROUP, this.fromgroup);

        return newElem;
    }
}
