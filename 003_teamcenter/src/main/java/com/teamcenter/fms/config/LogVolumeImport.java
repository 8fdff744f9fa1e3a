package com.teamcenter.fms.config;

import org.jdom.Element;

/**
 * This class contains the data from the "logvolumeimport" element in an FMS Server Cache Configuration XML file.
 *
 *
 */
public class LogVolumeImport extends MultiSiteAccessonDefinition
{
    /** Name of the XML configuration element for this object */
    public static final String ELEMENT_NAME = "logvolumeimport";

    /**
     * Create a new LogVolumeImport.
     *
     * @param elem
     *            This JDOM element
     * @throws ConfigurationAttributeValueException if a required value is not set.
     */
    public LogVolumeImport(Element elem) throws ConfigurationAttributeValueException
    {
        super(elem);
    }

    @Override
    protected String getElementName()
    {
        return ELEMENT_NAME;
    }

    /**
     * Process the data in the given JDOM element into a new data object.
     *
     * @param elem The "logvolumeimport" element.
     * @param parent The parent element.
     * @return A new <code>LogVolumeImport</code> instance based on configuration information.
     */
    protected static LogVolumeImport processElement(Element elem, Element parent) throws ConfigurationAttributeValueException
    {
        // All attribute reading and validation happen in the MultiSiteAccessonDefinition
        // constructor; this factory only wraps it.
        return new LogVolumeImport(elem);
    }
}
