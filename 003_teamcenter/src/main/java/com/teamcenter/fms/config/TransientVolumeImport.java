package com.teamcenter.fms.config;

import org.jdom.Element;

/**
 * Holder of the transientvolumeimport FSCConfiguration element.
 */
public class TransientVolumeImport extends MultiSiteVolumeDefinition
{
    /**
     * XML element name this holder is registered and parsed under.
     */
    public static final String ELEMENT_NAME = "transientvolumeimport";//$NON-NLS-1$
    
    /**
     * Constructor - sets up the text values of the transientvolumeimport
     * @param elem The XML Element that defines the transientvolumeimport
     */
    public TransientVolumeImport(Element elem)
            throws ConfigurationAttributeValueException
    {
        super(elem);
    }

    @Override
    protected String getElementName() { return ELEMENT_NAME; }
    
    /**
     * Creates the transientvolumeimport from the given Element.
     */
    protected static TransientVolumeImport processElement(Element elem, Element parent)
            throws ConfigurationAttributeValueException
    {
        return new TransientVolumeImport(elem);
    }
}
