package com.teamcenter.fms.config;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Translates a configuration element <clientmap> into an internal java object.
 */
public class ClientMapCidr extends ClientMapComparable<ClientMapCidr> {


    public final static String ATTR_CIDR = "cidr";
    public final static int IPV4_MAX_PREFIX_LENGTH = 32;
    public final static int IPV6_MAX_PREFIX_LENGTH = 128;

    private final String cidr;
    private final BigInteger prefix;
    /**
     * All ones across the address width; shifting it yields the network mask.
     */
    private static final BigInteger ipv6StartingMask = new BigInteger("ffffffffffffffffffffffffffffffff", 16); // 128 bits
    private static final BigInteger ipv4StartingMask = new BigInteger("ffffffff", 16);
    private final BigInteger mask;
    private final boolean isIPv6;
    private final ClientMapIPv4 asIPv4;

    private final int prefixLength;


    /**
     * This class is for passing data back from parsing a CIDR notation client address/network prefix.
     */
    public static class CidrInfo
    {
        /**
         * The CIDR address portion of the prefix.  This is not required to be in CIDR notation.
         * In other words, this address may have some number of bits that are not part of the actual network prefix.
         */
        InetAddress cidrAddress;

        /**
         * The length of the network prefix.
         */
        int prefixLength;

        /**
         * Whether this is an IPv6 address.
         */
        boolean isIPv6;

        /**
         * The size in number of bits of the address.
         */
        int cidrAddrBits;

        /**
         * A bit-mask with all bits of the address width set to one.
         */
        BigInteger startingMask;
    }


    /**
     * Blocks construction without a CIDR string.
     */
    private ClientMapCidr() {
        throw new UnsupportedOperationException();
    }


    /**
     * Accepts "addr/len", or a bare address that is treated as a full-length host prefix. Any
     * parse error becomes an attribute error on the cidr attribute.
     */
    public ClientMapCidr(final String aCidr) throws ConfigurationAttributeValueException {
        if (aCidr == null || aCidr.length() == 0) {
            throw new ConfigurationAttributeValueException("clientmap", ATTR_CIDR, null);
        }
        this.cidr = aCidr;

        final CidrInfo info;
        try {
            info = parseAndValidateCidr(this.cidr);
        }
        catch (final ConfigurationException ce) {
            throw new ConfigurationAttributeValueException("clientmap", ATTR_CIDR, null);
        }

        this.prefixLength = info.prefixLength;

        // Convert the inet address to BigInteger so we can get the prefix easily
        final BigInteger bigintAddress = new BigInteger(1 /* positive number */, info.cidrAddress.getAddress());

        // The prefix is the network address, AND it with a non-pure-one mask to throw away the rest of the bits.
        // This is computed by shifting the address to the right and then back to the left.
        // This cuts off the right portion of the address number at "shiftLength".
        final int shiftLength = info.cidrAddrBits - this.prefixLength;
        this.prefix = bigintAddress.shiftRight(shiftLength).shiftLeft(shiftLength);

        // Create the comparison mask similarly, except where we've already created a mask with all ones, so we
        // just need to do some shifting.
        this.mask = info.startingMask.shiftRight(shiftLength).shiftLeft(shiftLength);

        // Set the client ID
        setClientId(aCidr);

        // Set the IPv6-ness
        this.isIPv6 = info.isIPv6;

        // For IPv4, create an IPv4 view of this mapping.
        if (this.isIPv6) {
            this.asIPv4 = null;
        }
        else {
            this.asIPv4 = new ClientMapCidrIPv4();
        }
    }


    /**
     * More specific ranges sort first, so the first match in a sorted list is the narrowest one.
     * Equal lengths go by descending prefix.
     */
    @Override
    public int compareTo(final ClientMapCidr cmap)
    {
        // Sort is longest to shortest
        if ( this.prefixLength > cmap.prefixLength ) {
            return -1;
        }
        else if ( this.prefixLength < cmap.prefixLength ) {
            return 1;
        }

        // Same prefix length....compare based on address
        return cmap.prefix.compareTo(this.prefix);
    }


    @Override
    protected Element generateElement(final Document document) {
        final Element newElem = new Element("clientmap");
        if (this.cidr != null) {
            newElem.setAttribute(ATTR_CIDR, this.cidr);
        }
        generateAssignedFscElements(document, newElem);
        return newElem;
    }


    public String getCidr() {
        return this.cidr;
    }


    @Override
    public String getIdLabel() {
        return ATTR_CIDR;
    }



    /**
     * IPv4 and IPv6 never match each other, even for mapped addresses.
     */
    @Override
    public boolean match(final InetAddress clientAddress) {
        // Make sure to only match same IP addr family
        if (clientAddress instanceof Inet6Address) {
            if (!isIPv6) return false;
        }
        else {
            if (isIPv6) return false;
        }

        // Get the client address as a BigInteger so we can use the bitmask
        final BigInteger bigintAddress = new BigInteger(1 /* positive number */, clientAddress.getAddress());

        // We can bit-mask the address to get the prefix stored in this cidr range entry
        final BigInteger clientPrefix = bigintAddress.and(this.mask);

        // If the prefixes match, that means the client address fell within the range.
        return clientPrefix.equals(this.prefix);
    }


    @Override
    public boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof ClientMapCidr)) return false;
        final ClientMapCidr cmap = (ClientMapCidr) obj;
        return (this.isIPv6() == cmap.isIPv6() &&
                this.prefixLength == cmap.prefixLength &&
                this.prefix.equals(cmap.prefix) );
    }

    @Override
    public boolean isSameAs(final ClientMap cmap) {
        if (cmap == null) return false;
        if (cmap instanceof ClientMapCidr) {
            return equals(cmap);
        }
        if (cmap instanceof ClientMapIPv4 && asIPv4 != null) {
            return asIPv4.equals(cmap);
        }
        return false;
    }


    @Override
    public int hashCode() {
        return getClientId().hashCode();
    }


    @Override
    public String toString() {
        return getClientId() + "(" + prefix.toString(16) + "/" + prefixLength + ")";
    }


    public boolean isIPv6() {
        return this.isIPv6;
    }


    public BigInteger getCompareMask() {
        return this.mask;
    }


    /**
     * Perform all parsing and validating necessary for determining the CIDR starting address and prefix length.
     * @param cidr The string representation of the CIDR block.
     * @return The parsed values.
     * @throws ConfigurationException The cidr was invalid.
     */    
    public static CidrInfo parseAndValidateCidr(final String cidr) throws ConfigurationException
    {
        final CidrInfo info = new CidrInfo();

        // Find the CIDR address and the prefix length
        final String[] cidrParts = cidr.split("/");
        final String cidrAddressString = cidrParts[0];
        try {
            // The address part is handed to InetAddress.getByName, so a host name is resolved
            // rather than rejected.
            info.cidrAddress = InetAddress.getByName(cidrAddressString);
            if (info.cidrAddress instanceof Inet6Address) {
                info.isIPv6 = true;
                info.cidrAddrBits = 128;
                info.startingMask = ipv6StartingMask;
                info.prefixLength = 128;
            }
            else {
                info.isIPv6 = false;
                info.cidrAddrBits = 32;
                info.startingMask = ipv4StartingMask;
                info.prefixLength = 32;
            }
            if (cidrParts.length > 1) {
                // The cidr entry string had a prefix length; use that instead.
                info.prefixLength = Integer.parseInt(cidrParts[1]);
            }

            // Ensure the prefixLength is valid.
            if (info.prefixLength > info.cidrAddrBits) {
                throw new ConfigurationAttributeValueException("clientmap", ATTR_CIDR, cidr, null);
            }

            return info;
        }
        catch (final NumberFormatException nfe) {
            throw new ConfigurationAttributeValueException("clientmap", ATTR_CIDR, cidr, null);
        }
        catch ( final UnknownHostException e ) {
            throw new ConfigurationAttributeValueException("clientmap", ATTR_CIDR, cidr, null);
        }
    }


    /**
     * This class represents an IPv4 CIDR mapping, by overriding the ClientMapIPv4 functions to use the
     * parsed prefix and mask from the CIDR block string.
     */
    public class ClientMapCidrIPv4 extends ClientMapIPv4
    {
        private final long prefix;
        private final long mask;

        private ClientMapCidrIPv4()
        {
            // A 32-bit value fits in a long without loss.
            this.prefix = ClientMapCidr.this.prefix.longValue();
            this.mask = ClientMapCidr.this.mask.longValue();
        }

        @Override
        public long getComparePrefix()
        {
            return this.prefix;
        }

        @Override
        public long getCompareMask()
        {
            return this.mask;
        }

        // Wrap the ClientMapCidr functions
        @Override
        protected Element generateElement(final Document document) {return ClientMapCidr.this.generateElement(document);}
        @Override
        public String getIdLabel() {return ClientMapCidr.this.getIdLabel();}
        @Override
        public boolean hasAssignedFsc(final String fscID)  {return ClientMapCidr.this.hasAssignedFsc(fscID);}
        @Override
        public PriorityList<AssignedFSC> getAssignedFscs()  {return ClientMapCidr.this.getAssignedFscs();}
    }


    public ClientMapIPv4 asIPv4()
    {
        return this.asIPv4;
    }
}
