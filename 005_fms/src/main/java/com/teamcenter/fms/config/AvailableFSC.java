/*
 * Holds one availablefsc configuration element: an address, transport, compression and priority.
 * The constructor requires a non-empty address and resolves it once through
 * URIHelper.getAddressFullUri. It then defaults transport to lan and compression to gzip before
 * validating priority with FMSConfigParser. processElement feeds the element's attributes to that
 * constructor, and generateElement writes them back.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public class AvailableFSC {

    public static final String ELEMENT_NAME = "availablefsc";

    public static final String ATTR_ADDRESS = "address";
    public static final String ATTR_TRANSPORT = "transport";
    public static final String ATTR_COMPRESS = "compression";
    public static final String ATTR_PRIORITY = "priority";

    private final String address;
    /**
     * Callers see only this resolved form through getAddress, while generateElement writes the raw
     * address, so regenerated configuration keeps the address text as originally given.
     */
    private final String resolvedAddress;
    public final String transport;
    public final String compression;
    public final int priority;

    public static final String TRANSPORT_LAN = "lan";
    public static final String TRANSPORT_WAN = "wan";

    public static final String COMPRESS_GZIP = "gzip";

    public AvailableFSC (String aAddress, String aTransport, String aPriority, String aCompress) throws ConfigurationAttributeValueException {
        if ((aAddress == null) || (aAddress.length() == 0)) {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ADDRESS, null);
        }

        this.address = aAddress;
        this.resolvedAddress = URIHelper.getAddressFullUri(this.address);

        if ((aTransport != null) && (aTransport.length() > 0)) {
            this.transport = aTransport;
        } else {
            this.transport = TRANSPORT_LAN;
        }

        // Only null selects gzip; an empty compression attribute is stored as empty, whereas an
        // empty transport falls back to lan.
        if (aCompress == null) {
            this.compression = COMPRESS_GZIP;
        } else {
            this.compression = aCompress;
        }

        this.priority = FMSConfigParser.validatePriorityAttribute(aPriority, ELEMENT_NAME);
    }

    protected static AvailableFSC processElement(Element elem, Element parent) throws ConfigurationAttributeValueException {
        String aAddress = elem.getAttributeValue(ATTR_ADDRESS);
        String aTransport = elem.getAttributeValue(ATTR_TRANSPORT);
        String aCompress = elem.getAttributeValue(ATTR_COMPRESS);
        String aPriority = elem.getAttributeValue(ATTR_PRIORITY);

        AvailableFSC availableFSC = new AvailableFSC(aAddress, aTransport, aPriority, aCompress);

        return availableFSC;
    }

    protected Element generateElement(Document document) {
        Element newElem = new Element(ELEMENT_NAME);

        newElem.setAttribute(ATTR_ADDRESS, this.address);
        // Transport is always written, even when it is the lan default, while compression is left
        // out when it equals gzip in any letter case.
        newElem.setAttribute(ATTR_TRANSPORT, this.transport);
        if (!COMPRESS_GZIP.equalsIgnoreCase(this.compression)) {
            newElem.setAttribute(ATTR_COMPRESS, this.compression);
        }
        newElem.setAttribute(ATTR_PRIORITY, String.valueOf(this.priority));

        return newElem;
    }
    
    public String getAddress() {
        return resolvedAddress;
    }
}
