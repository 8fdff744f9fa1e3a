/*
 * Holds the attributes of one assignedfsc configuration element and converts between them and a
 * JDOM element. processElement reads the five attributes and passes them to the constructor. The
 * constructor rejects a missing fscid and fills in defaults: transport lan, compression gzip, a
 * connection id equal to the fscid, and the priority returned by
 * FMSConfigParser.validatePriorityAttribute. generateElement writes the values back but leaves out
 * transport, compression and connection id when they match those defaults. A parsed element that
 * relied on defaults is therefore regenerated without them.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public class AssignedFSC {

    public static final String ELEMENT_NAME = "assignedfsc";

    public static final String ATTR_FSCID = "fscid";
    public static final String ATTR_TRANSPORT = "transport";
    public static final String ATTR_PRIORITY = "priority";
    public static final String ATTR_CONNECTIONID = "connectionid";

    public static final String ATTR_COMPRESS = "compression";

    public static final String TRANSPORT_LAN = "lan";
    public static final String TRANSPORT_WAN = "wan";

    public static final String COMPRESS_GZIP = "gzip";

    private String fscid;
    private String transport = TRANSPORT_LAN;
    private int priority= 0;
    private String connectionid;

    public final String compression;

    /**
     * Transport and connection id fall back to their defaults on null or empty input, but
     * compression does so only on null, so compression="" is stored as the empty string.
     */
    public AssignedFSC (String aFSCId, String aTransport, String aPriority, String aConnectionId, String aCompress) throws ConfigurationAttributeValueException {
        if ((aFSCId == null) || (aFSCId.length() == 0)) {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_FSCID, null);
        }

        this.fscid = aFSCId;
        if ((aTransport != null) && (aTransport.length() > 0)) {
            this.transport = aTransport;
        }
        if (aCompress == null) {
            this.compression = COMPRESS_GZIP;
        } else {
            this.compression = aCompress;
        }

        // The stored priority is whatever the shared parser helper returns for this element name,
        // including how it handles an absent attribute.
        this.priority = FMSConfigParser.validatePriorityAttribute(aPriority, ELEMENT_NAME);

        if ((aConnectionId == null) || (aConnectionId.length() == 0)) {
            this.connectionid = aFSCId;
        } else {
            this.connectionid = aConnectionId;
        }
    }

    protected static AssignedFSC processElement(Element elem, Element parent) throws ConfigurationAttributeValueException {
        String aFSCId = elem.getAttributeValue(ATTR_FSCID);
        String aTransport = elem.getAttributeValue(ATTR_TRANSPORT);
        String aCompress = elem.getAttributeValue(ATTR_COMPRESS);
        String aPriority = elem.getAttributeValue(ATTR_PRIORITY);
        String aConnectionId = elem.getAttributeValue(ATTR_CONNECTIONID);

        AssignedFSC assignedFSC = new AssignedFSC(aFSCId, aTransport, aPriority, aConnectionId, aCompress);

        return assignedFSC;
    }

    /**
     * For example, fscid FSC1, transport lan, compression GZIP, connection id FSC1 and priority 0
     * produce only fscid="FSC1" and priority="0". The compression check ignores case, the
     * transport check does not, and priority is always written.
     */
    protected Element generateElement(Document document) {
        Element newElem = new Element(ELEMENT_NAME);

        newElem.setAttribute(ATTR_FSCID, this.fscid);

        if (!TRANSPORT_LAN.equals(this.transport)) {
            newElem.setAttribute(ATTR_TRANSPORT, this.transport);
        }

        if (!COMPRESS_GZIP.equalsIgnoreCase(this.compression)) {
            newElem.setAttribute(ATTR_COMPRESS, this.compression);
        }

        if (!this.fscid.equals(this.connectionid)) {
            newElem.setAttribute(ATTR_CONNECTIONID, this.connectionid);
        }
        newElem.setAttribute(ATTR_PRIORITY, String.valueOf(this.priority));

        return newElem;
    }

    public String getConnectionid() {
        return connectionid;
    }

    public String getFscId() {
        return fscid;
    }

    public String getTransport() {
        return transport;
    }

    public int getPriority() {
        return priority;
    }

    public String getConnectionId() {
        return connectionid;
    }
}
