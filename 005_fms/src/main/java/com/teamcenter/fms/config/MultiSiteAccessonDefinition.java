package com.teamcenter.fms.config;

import org.jdom.Element;

/**
 * This abstract class represents a multi-site file store definition
 * identified by an id attribute.
 *
 * <BR>
 */

public abstract class MultiSiteAccessonDefinition extends MultiSiteGenFilestoreDefinition
{
    /**
     * Name of the required XML attribute that identifies this definition.
     */
    private static final String ATTR_ID = "id";

    private String id;


    /**
     * Create a new instance 
     */

    public MultiSiteAccessonDefinition()
    {
    }

    /**
     * Create a definition from a JDOM element.  The id attribute is
     * extracted.
     *
     * @param elem JDOM element
     * @throws ConfigurationAttributeValueException on configuration errors.
     */
    protected MultiSiteAccessonDefinition(Element elem) throws ConfigurationAttributeValueException
    {
        // A null element or an empty id is reported as a missing id attribute. getElementName is
        // called from the constructor, so it must not depend on subclass fields.
        if (elem == null) {
            throw new ConfigurationAttributeValueException(getElementName(), ATTR_ID, null);
        }

        String aVolumeId = elem.getAttributeValue( ATTR_ID );
        if (aVolumeId == null || aVolumeId.length() == 0) {
            throw new ConfigurationAttributeValueException(getElementName(), ATTR_ID, null);
        }
        id = aVolumeId;
    }

    @Override
    public String getIdAttributeName()
    {
        return MultiSiteAccessonDefinition.ATTR_ID;
    }

    @Override
    public String getId()
    {
        return id;
    }

    
}
