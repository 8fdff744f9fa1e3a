/*
 * Models a default FSC import target read from a defaultfscimport element, which carries an
 * fscaddress in addition to fscid and priority. Construction validates fscid and priority in the
 * base class, then requires a non-empty address. URIHelper splits that address into protocol, host
 * and port to build a Connection, which is kept alongside the raw address.
 * generateElementAttributes writes fscid, fscaddress and priority back out as attributes, so a
 * parsed entry can be serialized again.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

/**
 * DefaultFSC targets
 */

public class DefaultFSCImport extends MultiSiteDefaultFSCDefinition
{

    public static final String ELEMENT_NAME = "defaultfscimport";
    public static final String ATTR_FSCADDRESS = "fscaddress";

    private final String fscaddress;
    private final Connection connection;

    private DefaultFSCImport()
    {
    	throw new UnsupportedOperationException();
    }

    public DefaultFSCImport(String aFSCId, String aFSCAddress, String aPriority)
    	throws ConfigurationAttributeValueException
    {
        // super runs first, so an empty or null fscid fails before the address is examined.
        super(aFSCId, aPriority, ELEMENT_NAME);
        if (aFSCAddress != null && aFSCAddress.length() != 0)
        {
            fscaddress = aFSCAddress;
            connection = new Connection(aFSCId,
            		URIHelper.getAddressProtocol(fscaddress),
            		URIHelper.getAddressHost(fscaddress),
            		URIHelper.getAddressPort(fscaddress));
        }
        else
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_FSCADDRESS, null);
        }
    }

    protected String getElementName()
    {
        return ELEMENT_NAME;
    }

    protected static MultiSiteDefaultFSCDefinition processElement(org.jdom.Element elem, org.jdom.Element parent)
        throws ConfigurationException
    {
        String aFSCId = elem.getAttributeValue(ATTR_FSCID);
        String aFSCAddress = elem.getAttributeValue(ATTR_FSCADDRESS);
        String aPriority = elem.getAttributeValue(ATTR_PRIORITY);

        DefaultFSCImport fscImport = new DefaultFSCImport(aFSCId, aFSCAddress, aPriority);
        return fscImport;
    }

    protected Element generateElementAttributes(Document document)
    {
        // Unlike the base version, this override also writes fscaddress; priority comes out in the
        // same decimal form either way.
        Element newElem = new Element(getElementName());
        newElem.setAttribute(ATTR_FSCID, fscid);
        newElem.setAttribute(ATTR_FSCADDRESS, fscaddress);
        newElem.setAttribute(ATTR_PRIORITY, String.valueOf(priority));
        return newElem;
    }

	public Connection getConnection() {
		return connection;
	}
}
