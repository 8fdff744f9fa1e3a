package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Represents an <b>Parent Fsc</b> configuration node processed by the FMS Configuration system. In addition to standard access controls assigned to the objects processed by
 * this configuration processor system, the parent FSC specifies a logical fsc that acts as a <b>parent</b> of the fsc that processes this file.
 * <p>
 * The following configuration attributes are defined.
 * <TABLE BORDER="1" "CELLSPACING="0">
 * <TR><TH> ATTRIBUTE </TH><TH> OBJECT PROPERTY</TH><TH> REQUIRED </TH><TH> DESCRIPTION </TH></TR>
 * <TR><TD>      address </TD><TD>                  address </TD><TD>     YES </TD><TD>      Address of the parent server. This can either be explicit URI or a predefined transform.</TD></TR>
 * <TR><TD>      transport </TD><TD>                transport </TD><TD>   NO </TD><TD>       The transport mechanism use to connect to the entity specified by the address</TD></TR>
 * <TR><TD>      compression </TD><TD>              compression </TD><TD> NO </TD><TD>       Type of compression available for outbound transfers. Defaults to <code>gzip</code>, <code>none</code> indicates no zip transfers.</TD></TR>
 * <TR><TD>      priority </TD><TD>                 priority </TD><TD>    NO </TD><TD>       Relative priority of this entry.  A higher number indicates a higher priority.</TD></TR>
 * </TABLE>
 */
public class ParentFSC
{
    /** Configuration element name of parent fsc definitions */
    public static final String ELEMENT_NAME = "parentfsc";

    /** Configuration attribute id for address properties */
    public static final String ATTR_ADDRESS = "address";

    /** Configuration attribute id for the transport properties */
    public static final String ATTR_TRANSPORT = "transport";

    /** Configuration attribute id for the priority attribute */
    public static final String ATTR_PRIORITY = "priority";

    /** Configuration attribute id for the compression attribute **/
    public static final String ATTR_COMPRESS = "compression";

    /** Name of a local area network */
    public static final String TRANSPORT_LAN = "lan";

    /** Name of a wide area network */
    public static final String TRANSPORT_WAN = "wan";

    /** Compression value for gzip compression */
    public static final String COMPRESS_GZIP = "gzip";

    private final String address;
    private final String resolvedAddress;
    public final int priority;
    public String transport = TRANSPORT_LAN;
    public final String compression;

    /**
     * Constructor
     *
     * @param aAddress                              Address of server to connect to via a transport
     * @param aTransport                            The type of transport used to connect to the address (lan or wan)
     * @param aPriority                             Priority of this fsc
     * @param aCompress                             Type of compression available for outbound transfers. Defaults to gzip, <code>none</code> indicates no zip transfers.
     *
     * @throws ConfigurationAttributeValueException Thrown on invalid or missing address
     */
    public ParentFSC(
    String aAddress, 
    String aTransport,
    String aPriority,
    String aCompress)
    throws 
        ConfigurationAttributeValueException
    {
        if ((aAddress == null) || (aAddress.length() == 0))
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ADDRESS, null);
        }

        // The raw configured address is kept so generated XML round-trips the original text.
        // getAddress() returns the resolved form instead.
        this.address = aAddress;

        // Platform-specific values are parsed first, then expanded to a full URI. The result must
        // be non-empty, or construction fails.
        this.resolvedAddress = URIHelper.getAddressFullUri(ConfigValueParser.parsePlatformString(aAddress));

        // The address that will be used must not be empty
        if (resolvedAddress == null || resolvedAddress.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ADDRESS, null);
        }

        // Set the transport
        if (aTransport != null && aTransport.length() > 0)
            transport = aTransport;

        // Set compression option
        if (aCompress == null)
            this.compression = COMPRESS_GZIP;
        else
            this.compression = aCompress;

        // Check the priority
        this.priority = FMSConfigParser.validatePriorityAttribute(aPriority, ELEMENT_NAME);
    }

    /**
     * Processes a parent fsc element.
     *
     * @param elem                                  Parent configuration element
     * @param parent                                Parent of the configuration element
     *
     * @return  Parsed parent fsc object
     *
     * @throws ConfigurationAttributeValueException Thrown when an invalid configuration is encountered
     */
    protected static ParentFSC processElement(
        Element     elem,
        Element     parent)
    throws
        ConfigurationAttributeValueException
    {
        String aAddress = elem.getAttributeValue(ATTR_ADDRESS);
        String aTransport = elem.getAttributeValue(ATTR_TRANSPORT);
        String aCompress = elem.getAttributeValue(ATTR_COMPRESS);
        String aPriority = elem.getAttributeValue(ATTR_PRIORITY);

        ParentFSC parentFsc = new ParentFSC(aAddress, aTransport, aPriority, aCompress);

        return parentFsc;
    }

    /**
     * Generates an XML element object within the provided document instance for the parent fsc tracking information specified by this object
     *
     * @param document      Document to generate the XML element within
     *
     * @return generated XML element
     */
    protected Element generateElement(
        Document    document)
    {
        Element newElem = new Element(ELEMENT_NAME);
        newElem.setAttribute(ATTR_ADDRESS, this.address);
        newElem.setAttribute(ATTR_TRANSPORT, this.transport);

        // Only output if a non-default value
        if (!COMPRESS_GZIP.equalsIgnoreCase(compression))
            newElem.setAttribute(ATTR_COMPRESS, this.compression);

        // Priority is always written, even when it was not configured.
        newElem.setAttribute(ATTR_PRIORITY, String.valueOf(this.priority));

        return newElem;
    }

    /**
     * Returns the address of the parent fsc.
     *
     * @return  Address of the parent fsc
     */
    public String getAddress()
    {
        return this.resolvedAddress;
    }
}
