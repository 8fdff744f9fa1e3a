package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class contains the data from the "mimemap" element in an FMS Server Cache Configuration XML file.
 *
 *
 */
public class MimeMap
{
    /** Name of the XML configuration element for this object */
    public static final String ELEMENT_NAME = "mimemap";

    /** Name of the 'fileextension' attribute for the 'mimemap' element */
    public static final String ATTR_FILEEXTENSION = "fileextension";

    /** Name of the 'mimetype' attribute for the 'mimemap' element */
    public static final String ATTR_MIMETYPE = "mimetype";

    /** The file extension value (non-null) */
    public String fileextension;

    /** The MIME type for the associated file extension */
    public String mimetype;


    /**
     * Instantiates a new <code>MimeMap</code> object.
     *
     * @param aFileExtension The file extension.
     * @param aMimeType The MIME type for the associated file extension.
     * @throws ConfigurationAttributeValueException if a required value (fileextension) is not set.
     */
    public MimeMap(String aFileExtension, String aMimeType) throws ConfigurationAttributeValueException
    {
        if (aFileExtension == null || aFileExtension.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_FILEEXTENSION, null);
        }
        fileextension = aFileExtension;

        if (aMimeType == null)
        {
            // A missing mimetype becomes "", so mimetype is never null and generateElement always
            // writes the attribute.
            mimetype = "";
        }
        else
        {
            mimetype = aMimeType;
        }
    }

    /**
     * Process the data in the given JDOM element into a new data object.
     *
     * @param elem The "mimemap" element.
     * @param parent The parent element.
     * @return A new <code>MimeMap</code> instance based on configuration information.
     * @throws ConfigurationAttributeValueException if there is a problem with the configuration information
     */
    protected static MimeMap processElement(Element elem, Element parent) throws ConfigurationAttributeValueException
    {
        String aFileExtension = elem.getAttributeValue(ATTR_FILEEXTENSION);
        String aMimeType = elem.getAttributeValue(ATTR_MIMETYPE);

        // Only fileextension is validated; an empty mimetype is accepted and stored as is.
        return new MimeMap(aFileExtension, aMimeType);
    }

    /**
     * Creates a JDOM element representing this object.
     *
     * @param document The Document this Element will be a part of.
     */
    protected Element generateElement(Document document)
    {
        Element newElem = new Element(MimeMap.ELEMENT_NAME);
        newElem.setAttribute(MimeMap.ATTR_FILEEXTENSION, fileextension);
        newElem.setAttribute(MimeMap.ATTR_MIMETYPE, mimetype);
        return newElem;
    }
}
