package com.teamcenter.fms.config;

import org.jdom.Element;

/**
 * Base class for common functionality for defining a volume element defined within an fsc on an import from a remote site for multi-site.
 */
public abstract class MultiSiteVolumeDefinition extends MultiSiteGenFilestoreDefinition
{
    private static final String ATTR_VOLUMEID = "volumeid";

    /** VolumeID of the volume to be imported */
    private String volumeid;

    protected MultiSiteVolumeDefinition()
    {
    }
    
    /**
     * Constructor
     *
     * @param elem                                  Element element
     * @throws ConfigurationAttributeValueException Thrown on a required attribute with invalid value
     */
    protected MultiSiteVolumeDefinition(
        Element elem)
    throws 
        ConfigurationAttributeValueException
    {
        // A missing element and a missing or empty volumeid both throw the same attribute error.
        if(elem != null)
        {
            String aVolumeId = elem.getAttributeValue(ATTR_VOLUMEID);
            if(aVolumeId == null || aVolumeId.length() == 0)
            {
                // The element name used in the error is resolved through the subclass's
                // getElementName().
                throw new ConfigurationAttributeValueException(getElementName(), ATTR_VOLUMEID, null);
            }
            
            this.volumeid = aVolumeId;
        }
        else
        {
            throw new ConfigurationAttributeValueException(getElementName(), ATTR_VOLUMEID, null);
        }
    }

    @Override
    public String getIdAttributeName()
    {
        return ATTR_VOLUMEID;
    }

    @Override
    public String getId()
    {
        return volumeid;
    }
}
