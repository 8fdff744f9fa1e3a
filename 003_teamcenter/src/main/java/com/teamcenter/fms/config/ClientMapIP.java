/*
 * Reads a subnet and mask pair into unsigned 32-bit numbers. The stored prefix is the subnet with
 * the mask already applied, so the matching, ordering and equality inherited from ClientMapIPv4
 * work on these two numbers only. The attribute strings are kept as given, to write the element
 * back and to build the id.
 */
package com.teamcenter.fms.config;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Translates a configuration element &lt;clientmap subnet="..." mask="..."&gt; into an internal
 * java object: the IPv4 clients whose address, masked, is the masked subnet.
 */
public class ClientMapIP extends ClientMapIPv4
{
    public final static String ATTR_SUBNET = "subnet";
    public final static String ATTR_MASK = "mask";

    private final String subnet;
    private final String mask;
    private final long prefixValue;
    private final long maskValue;

    public ClientMapIP(String aSubnet, String aMask) throws ConfigurationAttributeValueException
    {
        if (aSubnet == null || aSubnet.length() == 0) {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_SUBNET, null);
        }
        if (aMask == null || aMask.length() == 0) {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_MASK, null);
        }
        this.subnet = aSubnet;
        this.mask = aMask;
        this.maskValue = parseIPv4(ATTR_MASK, aMask);
        this.prefixValue = parseIPv4(ATTR_SUBNET, aSubnet) & this.maskValue;
        setClientId(aSubnet + "/" + aMask);
    }

    /**
     * Both an unknown host and a value that resolves to a non-IPv4 address reach the final throw,
     * which names the attribute and the value.
     */
    private static long parseIPv4(String attr, String value) throws ConfigurationAttributeValueException
    {
        try {
            InetAddress addr = InetAddress.getByName(value);
            if (addr instanceof Inet4Address) {
                return toLong(addr);
            }
        }
        catch (UnknownHostException e) {
            // reported below
        }
        throw new ConfigurationAttributeValueException(ELEMENT_NAME, attr, value, null);
    }

    @Override
    public long getComparePrefix()
    {
        return prefixValue;
    }

    @Override
    public long getCompareMask()
    {
        return maskValue;
    }

    @Override
    protected Element generateElement(Document document)
    {
        Element newElem = new Element(ELEMENT_NAME);
        newElem.setAttribute(ATTR_SUBNET, this.subnet);
        newElem.setAttribute(ATTR_MASK, this.mask);
        generateAssignedFscElements(document, newElem);
        return newElem;
    }

    /**
     * ClientMapList.validate reports duplicates under this label together with the id.
     */
    @Override
    public String getIdLabel()
    {
        return ATTR_SUBNET;
    }

    @Override
    public String toString()
    {
        return getClientId();
    }
}
