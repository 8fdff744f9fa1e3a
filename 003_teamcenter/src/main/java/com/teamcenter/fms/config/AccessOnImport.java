/*
 * Maps an accessonimport configuration element to an object by handing the element to the
 * superclass constructor, which may reject it with a ConfigurationAttributeValueException, and
 * reporting its element name through getElementName.
 */
package com.teamcenter.fms.config;

import org.jdom.Element;

/**
 * Translates a configuration element <accessonimport> into an internal java
 * object.
 */
public class AccessOnImport extends MultiSiteAccessonDefinition {


    public final static String ELEMENT_NAME = "accessonimport";


    public AccessOnImport(final Element elem) throws ConfigurationAttributeValueException {
        super(elem);
    }


    @Override
    protected String getElementName() {
        return ELEMENT_NAME;
    }


    /**
     * The parent element is not consulted; the result depends only on elem.
     */
    protected static AccessOnImport processElement(final Element elem, final Element parent) throws ConfigurationAttributeValueException {
        return new AccessOnImport(elem);
    }
}
