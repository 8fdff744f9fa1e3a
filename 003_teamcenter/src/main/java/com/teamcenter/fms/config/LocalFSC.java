package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

import org.jdom.Document;
import org.jdom.Element;

/**
 *
 *  This class contains the data from the "fsc" element in a local FMS Server Cache Configuration XML file.
 *
 */
public class LocalFSC
{
    /** Name of the XML configuration element for this object */
    public static final String ELEMENT_NAME = "fsc";

    /** Name of the 'id' attribute for the 'fsc' element */
    public static final String ATTR_ID = "id";

    /** FSC identifier */
    private final String id;


    /**
     * Instantiates a new <code>LocalFSC</code> object.
     *
     * @param aId FSC identifier.
     * @throws ConfigurationAttributeValueException if a required value (id) is not set.
     */
    public LocalFSC(String aId) throws ConfigurationAttributeValueException
    {
        // Id is required; null and the empty string are both rejected before the object is built.
        if (aId == null || aId.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
        }
        this.id = aId;
    }

    /**
     * Process the data in the given JDOM element into a new data object.
     *
     * @param elem The "fsc" element.
     * @param parent The parent element.
     * @return A new <code>LocalFSC</code> instance based on configuration information.
     * @throws ConfigurationException if there is a problem with the configuration information
     */
    protected static LocalFSC processElement(Element elem, Element parent) throws ConfigurationException
    {
        String aId = elem.getAttributeValue(ATTR_ID);

        // Check for "address" attribute, not valid in local FSC configuration
        String addressVal = elem.getAttributeValue("address");
        // Any "address" attribute, even an empty one, is rejected because only its presence is
        // tested.
        if (addressVal != null)
        {
            String errorMsg = "Attribute '" + "address" + "' is not valid for an '" + LocalFSC.ELEMENT_NAME +
            "' element in a local FSC configuration file.";
            throw new ConfigurationException(LocalizableMessage.placeMsgParams("FSC_ADDRESS_SPECIFIED_FSC_CONFIG_2",
                    "address", LocalFSC.ELEMENT_NAME), errorMsg, -4006);
        }

        // Check for "loadbalancerid" attribute, not valid in local FSC configuration
        String loadbalancerVal = elem.getAttributeValue("loadbalancerid");
        // As with address, the mere presence of "loadbalancerid" fails a local configuration.
        if (loadbalancerVal != null)
        {
            String errorMsg = "Attribute '" + "loadbalancerid" + "' is not valid for an '" + LocalFSC.ELEMENT_NAME +
            "' element in a local FSC configuration file.";
            throw new ConfigurationException(LocalizableMessage.placeMsgParams("FSC_ADDRESS_SPECIFIED_FSC_CONFIG_2",
                    "loadbalancerid", LocalFSC.ELEMENT_NAME), errorMsg, -4006);
        }

        // Check for Children, not valid in local FSC configuration
        if (elem.getChildren().size() > 0)
        {
            String errorMsg = "Child elements for an '" + LocalFSC.ELEMENT_NAME + "' element are not valid" +
            " in a local FSC configuration file.";
            throw new ConfigurationException(LocalizableMessage.placeMsgParams("FSC_CHILD_ELEMENTS_FSC_CONFIG_2",
                    LocalFSC.ELEMENT_NAME), errorMsg, -4007);
        }

        // The id check happens in the constructor, so a missing id is reported only after the
        // attribute and child checks have passed.
        return new LocalFSC(aId);
    }

    /**
     * Creates a JDOM element representing this object.
     *
     * @param document The Document this Element will be a part of.
     */
    protected Element generateElement(Document document)
    {
        Element newElem = new Element(LocalFSC.ELEMENT_NAME);
        newElem.setAttribute(LocalFSC.ATTR_ID, id);
        return newElem;
    }

    /**
     * Returns the FSC identifier.
     *
     * @return The FSC identifier.
     */
    public String getId()
    {
        return id;
    }
}
