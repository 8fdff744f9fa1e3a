/*
 * Holds the mode attribute of an assignment configuration element, which is parsed from and
 * written back to a JDOM element without change.
 */
package com.teamcenter.fms.config;

import org.jdom2.Document;
import org.jdom2.Element;

public class Assignment {

    public static final String ELEMENT_NAME = "assignment";

    public static final String ATTR_MODE = "mode";

    public static final String MODE_CLIENTMAP = "clientmap";
    public static final String MODE_PARENTFSC = "parentfsc";

    /**
     * Null or empty modes are rejected, but any other string is kept, even one that is neither
     * clientmap nor parentfsc.
     */
    public Assignment(String aMode) throws ConfigurationAttributeValueException
    {
        if ( (aMode == null) || (aMode.length() == 0) ) 
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_MODE, null);
        
            mode = aMode;
        
    }
    
    private final String mode;

    protected static Assignment processElement(Element elem, Element parent) throws ConfigurationAttributeValueException {

        String aMode = elem.getAttributeValue(ATTR_MODE);
        Assignment assignment = new Assignment(aMode);

        return assignment;
    }

    /**
     * The mode is written exactly as stored, so parsing and then generating keeps the text
     * unchanged.
     */
    protected Element generateElement(Document document) {

        Element newElem = new Element(ELEMENT_NAME);

        newElem.setAttribute(ATTR_MODE, mode);

        return newElem;  
    }

    public String getMode() {
        return mode;
    }
}
