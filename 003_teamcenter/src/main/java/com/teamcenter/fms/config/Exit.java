/*
 * Holds one group name from an exit element's togroup attribute and serialises it back as an exit
 * element carrying only that attribute. A missing or empty value is refused. ExitFSC collects
 * these elements as children keyed by togroup.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public class Exit
{
    public static final String ELEMENT_NAME    = "exit";
    public static final String ATTR_TOGROUP    = "togroup";

    
    public String togroup;


    /**
     * A missing attribute arrives as null and an empty one as ""; both raise
     * ConfigurationAttributeValueException naming exit and togroup.
     */
    public Exit(String aToGroup) throws ConfigurationAttributeValueException
    {
        if(aToGroup != null && aToGroup.length() != 0)
        {
            this.togroup = aToGroup;
        }
        else
        {
            throw new ConfigurationAttributeValueException("exit", "togroup", null);
        }
    }

    

    protected static Exit processElement(Element elem, Element  parent) throws ConfigurationAttributeValueException
    {
       String aToGroup = elem.getAttributeValue(ATTR_TOGROUP);

       Exit exit = new Exit(aToGroup);
        
       return exit;
    }



    protected Element generateElement(Document document)
    {
        Element newElem = new Element(ELEMENT_NAME);

        newElem.setAttribute(ATTR_TOGROUP, this.togroup);

        return newElem;
    }

}
