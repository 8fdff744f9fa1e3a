package com.teamcenter.fms.config;

import org.jdom.Element;

/**
 * Holder of the volumeimport FSCConfiguration element.
 */
public class VolumeImport extends MultiSiteVolumeDefinition
{
    /**
     * XML element name this holder is registered and parsed under.
     */
    public static final String ELEMENT_NAME = "volumeimport"; //$NON-NLS-1$

    /**
     * Constructor - sets up the text values of the volume-import
     * @param elem The XML Element that defines the volume-import
     */
    public VolumeImport(Element elem)
            throws ConfigurationAttributeValueException
    {
        super(elem);
    }

    protected String getElementName() { return ELEMENT_NAME; }

    /**
     * Creates the volume-import from the given Element.
     * @param elem The JDOM Element to process
     * @param parent The parent JDOM Element
     * @return The created volume-import
     */
    protected static VolumeImport processElement(Element elem, Element parent)
            throws ConfigurationAttributeValueException
    {
        return new VolumeImport(elem);
    }
}
