/*
 * Parses and validates an fscmaster element, which either marks this FSC as its own master (serves
 * true) or names the master address it registers with. The constructor enforces that exactly one
 * of the two holds, resolves the address to a full URI and validates the priority. generateElement
 * writes the object back, and the getters expose the resolved address, priority and serves flag.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

import org.jdom.Document;
import org.jdom.Element;

public class FSCMaster 
{
    public static final String ELEMENT_NAME = "fscmaster";
    public static final String ATTR_ADDRESS = "address";
    public static final String ATTR_SERVES = "serves";
    public static final String ATTR_PRIORITY = "priority";

    /**
     * Raw address text as configured, or null when none was given. It is written back by
     * generateElement.
     */
    private final String address;
    /**
     * Full URI derived from the platform-resolved address. It is returned by getAddress.
     */
    private final String resolvedAddress;
    private final boolean serves;
    private final int priority;

    /**
     * An FSC Master can also act as an FSC server.
     * @param aAddress - must not be null if FSC is not also a server
     * @param aServes
     * @param aPriority
     * @throws ConfigurationException 
     */
    public FSCMaster(String aAddress, String aServes, String aPriority) throws ConfigurationException 
    {
        //If FSC is also a server no address is specified.  Address is only needed for FSCMaster to which this
        //FSC is a slave.  This FSC is registered on that address and can therefore be found.
        if (aAddress == null || aAddress.length() == 0)
        {
            // An empty string is treated like an absent attribute, so the checks below see a
            // single "no address" state.
            address = null;
            resolvedAddress = null;
        }
        else
        {
            this.address = aAddress;
            this.resolvedAddress = URIHelper.getAddressFullUri(ConfigValueParser.parsePlatformString(aAddress));
        }
        // Boolean.valueOf gives true only for "true" in any letter case. A missing or other value
        // means false, so such a master must then supply an address.
        this.serves = Boolean.valueOf(aServes);
        if (aAddress != null && serves)
        {
            String errorMsg = "If the 'serves' attributes is 'true', the 'address' attribute should not be "
                      + "specfied for a 'fscmaster' element.";
            throw new ConfigurationException(LocalizableMessage.placeMsgParams( "BAD_SERVES_DATA_FOR_FSCMASTER_3",
                      ATTR_SERVES, ATTR_ADDRESS, ELEMENT_NAME),
                      errorMsg, -4008);
        }
        // Example: aAddress null and aServes null gives serves false and no address, which fails
        // here. aAddress "x" with aServes null passes.
        if (address == null && !serves)
        {
            String errorMsg = "If the 'serves' attributes is 'false', the 'address' attribute must be "
                      + "specfied for a 'fscmaster' element.";
            throw new ConfigurationException(LocalizableMessage.placeMsgParams( "BAD_SERVES_DATA_FOR_FSCMASTER_3",
                      ATTR_SERVES, ATTR_ADDRESS, ELEMENT_NAME),
                      errorMsg, -4008);
        }
        if (serves && aPriority != null && aPriority.length() == 0)
        {
            String errorMsg = "If the 'serves' attributes is 'true', the 'priority' attribute should not be "
                      + "specfied for a 'fscmaster' element.";
            throw new ConfigurationException(LocalizableMessage.placeMsgParams( "BAD_SERVES_DATA_FOR_FSCMASTER_3",
                      ATTR_SERVES, ATTR_PRIORITY, ELEMENT_NAME),
                      errorMsg, -4008);
        }
        // Priority parsing and range checks use the same shared helper as filestore.
        this.priority = FMSConfigParser.validatePriorityAttribute(aPriority, ELEMENT_NAME);
    }



    protected static FSCMaster processElement(Element elem, Element parent) throws ConfigurationException
    {
        String aAddress = elem.getAttributeValue(ATTR_ADDRESS);
        String aServes = elem.getAttributeValue(ATTR_SERVES);
        String aPriority = elem.getAttributeValue(ATTR_PRIORITY);

        FSCMaster fscMaster = new FSCMaster(aAddress, aServes, aPriority);

        return fscMaster;
    }
    protected Element generateElement(Document document)
    {
        Element newElem = new Element(ELEMENT_NAME);
        // For a non-serving master the constructor has already ensured that address is non-null,
        // so this never sets a null attribute.
        if (!serves)
            newElem.setAttribute(ATTR_ADDRESS, address);
        if (serves)
        {
            newElem.setAttribute(ATTR_SERVES, "true");
        }
        else
        {
            newElem.setAttribute(ATTR_SERVES, "false");
        }
        // Priority is written in both modes, as the parsed integer.
        newElem.setAttribute(ATTR_PRIORITY, String.valueOf(priority));
        return newElem;
    }


    /**
     * Returns the resolved full URI, not the raw text, and returns null for a serving master.
     */
    public String getAddress()
    {
        return resolvedAddress;
    }

    public int getPriority()
    {
        return priority;
    }


    public boolean getServes()
    {
        return serves;
    }
}
