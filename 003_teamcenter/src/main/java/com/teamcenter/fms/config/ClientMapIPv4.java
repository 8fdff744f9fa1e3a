package com.teamcenter.fms.config;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * A client map for an IPv4 range given by a prefix and a mask (both as unsigned 32 bit numbers).
 */
public abstract class ClientMapIPv4 extends ClientMapComparable<ClientMapIPv4>
{
    protected ClientMapIPv4()
    {
    }

    /**
     * @return the network address of the range
     */
    public abstract long getComparePrefix();

    /**
     * @return the mask of the range
     */
    public abstract long getCompareMask();

    /**
     * @return the IPv4 address as an unsigned 32 bit number
     */
    protected static long toLong(InetAddress addr)
    {
        byte[] b = addr.getAddress();
        return ((b[0] & 0xffL) << 24) | ((b[1] & 0xffL) << 16) | ((b[2] & 0xffL) << 8) | (b[3] & 0xffL);
    }

    @Override
    public boolean match(InetAddress clientAddress)
    {
        // IPv6 client addresses never match an IPv4 map.
        if (!(clientAddress instanceof Inet4Address)) {
            return false;
        }
        return (toLong(clientAddress) & getCompareMask()) == getComparePrefix();
    }

    /**
     * The longer mask (the smaller range) sorts first; equal masks sort by descending prefix.
     */
    @Override
    public int compareTo(ClientMapIPv4 cmap)
    {
        int bits = Long.bitCount(getCompareMask());
        int otherBits = Long.bitCount(cmap.getCompareMask());
        if (bits != otherBits) {
            return bits > otherBits ? -1 : 1;
        }
        // Comparing by prefix keeps different ranges with equal masks from comparing as equal.
        return Long.compare(cmap.getComparePrefix(), getComparePrefix());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ClientMapIPv4)) {
            return false;
        }
        ClientMapIPv4 cmap = (ClientMapIPv4) obj;
        return getComparePrefix() == cmap.getComparePrefix() && getCompareMask() == cmap.getCompareMask();
    }

    @Override
    public int hashCode()
    {
        // Uses the same two values as equals, so equal maps hash alike.
        return Long.hashCode(getComparePrefix() * 31 + getCompareMask());
    }

    @Override
    public boolean isSameAs(ClientMap cmap)
    {
        // A CIDR map makes the decision, so the answer is the same whichever side asks.
        if (cmap instanceof ClientMapCidr) {
            return cmap.isSameAs(this);
        }
        return equals(cmap);
    }
}
