/*
 * Holds the mode attribute of an assignment configuration element, reading it in processElement
 * and writing it back as a new element in generateElement.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public class Assignment {


    public final static String ELEMENT_NAME = "assignment";


    public final static String ATTR_MODE = "mode";
    public final static String MODE_CLIENTMAP = "clientmap";
    public final static String MODE_PARENTFSC = "parentfsc";

    private final String mode;


    public Assignment(final String aMode) throws ConfigurationAttributeValueException {
        // A missing attribute (null) and an empty string are both rejected, so mode is never null
        // or empty; any other value is kept as given, even one that is neither of the two MODE
        // constants.
        if (aMode == null || aMode.length() == 0) {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_MODE, null);
        }
        this.mode = aMode;
    }


    protected static Assignment processElement(final Element elem, final Element parent) throws ConfigurationAttributeValueException {
        final String aMode = elem.getAttributeValue(ATTR_MODE);
        return new Assignment(aMode);
    }


    protected Element generateElement(final Document document) {
        final Element newElem = new Element(ELEMENT_NAME);
        newElem.setAttribute(ATTR_MODE, mode);
        return newElem;
    }


    public String getMode() {
        return mode;
    }
}
