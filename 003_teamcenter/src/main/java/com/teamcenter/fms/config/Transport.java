package com.teamcenter.fms.config;

import org.jdom.Element;

/**
 * How data goes over a link (linkparameters, a default FSC of a multi-site import): the
 * attributes <code>transport</code> ("lan", the default, or "wan"), <code>compression</code>
 * (e.g. "gzip"; none when missing) and <code>maxpipes</code> (the parallel connections of a WAN
 * download).
 */
public final class Transport
{
    public static final String ATTR_TRANSPORT   = "transport";
    public static final String ATTR_COMPRESSION = "compression";
    public static final String ATTR_MAXPIPES    = "maxpipes";

    public static final String LAN = "lan";
    public static final String WAN = "wan";

    public static final int DEFAULT_MAXPIPES = 4;

    /** LAN, no compression. */
    public static final Transport DEFAULT = new Transport(false, null, DEFAULT_MAXPIPES, false);

    private final boolean wan;
    private final String compression;
    private final int maxPipes;
    /**
     * Whether maxpipes came from the element. Only then does generateAttrs write it, so an
     * explicit maxpipes="4" survives a read and write back.
     */
    private final boolean maxPipesGiven;

    private Transport(boolean aWan, String aCompression, int aMaxPipes, boolean aMaxPipesGiven)
    {
        this.wan = aWan;
        this.compression = aCompression;
        this.maxPipes = aMaxPipes;
        this.maxPipesGiven = aMaxPipesGiven;
    }

    /**
     * Reads the transport attributes of an element.
     */
    public static Transport processElementAttributes(Element elem) throws ConfigurationException
    {
        String aTransport = elem.getAttributeValue(ATTR_TRANSPORT);
        String aCompression = elem.getAttributeValue(ATTR_COMPRESSION);
        String aMaxPipes = elem.getAttributeValue(ATTR_MAXPIPES);

        boolean isWan;
        // A missing or empty transport means LAN. Case is ignored, so "WAN" and "Lan" are
        // accepted, and any other value is rejected.
        if (aTransport == null || aTransport.length() == 0 || LAN.equalsIgnoreCase(aTransport)) {
            isWan = false;
        }
        else if (WAN.equalsIgnoreCase(aTransport)) {
            isWan = true;
        }
        else {
            throw new ConfigurationAttributeValueException(elem.getName(), ATTR_TRANSPORT, aTransport, null);
        }

        // An empty compression attribute counts as none, so generateAttrs never writes
        // compression="".
        if (aCompression != null && aCompression.length() == 0) {
            aCompression = null;
        }

        int pipes = DEFAULT_MAXPIPES;
        boolean pipesGiven = false;
        // The value is trimmed before parsing. An unparsable value becomes 0 so that it fails the
        // same check as zero or a negative count. Example: " 2 " gives 2, while "x" and "0" both
        // throw.
        if (aMaxPipes != null && aMaxPipes.length() != 0) {
            try {
                pipes = Integer.parseInt(aMaxPipes.trim());
            }
            catch (NumberFormatException e) {
                pipes = 0;
            }
            if (pipes < 1) {
                throw new ConfigurationAttributeValueException(elem.getName(), ATTR_MAXPIPES, aMaxPipes, null);
            }
            pipesGiven = true;
        }
        // Elements with nothing set share the DEFAULT instance. maxpipes="4" still counts as given
        // and gets its own instance.
        if (!isWan && aCompression == null && !pipesGiven) {
            return DEFAULT;
        }
        return new Transport(isWan, aCompression, pipes, pipesGiven);
    }

    /**
     * Writes the attributes that differ from the defaults to the element.
     */
    public void generateAttrs(Element elem)
    {
        if (wan) {
            elem.setAttribute(ATTR_TRANSPORT, WAN);
        }
        if (compression != null) {
            elem.setAttribute(ATTR_COMPRESSION, compression);
        }
        if (maxPipesGiven) {
            elem.setAttribute(ATTR_MAXPIPES, Integer.toString(maxPipes));
        }
    }

    public boolean isWan()
    {
        return wan;
    }

    /**
     * @return the compression to ask for, or null for none
     */
    public String getCompression()
    {
        return compression;
    }

    public int getMaxPipes()
    {
        return maxPipes;
    }

    @Override
    public String toString()
    {
        // maxPipes is shown only for WAN, e.g. "wan,gzip,4" or "lan,gzip".
        return (wan ? WAN : LAN) + (compression != null ? "," + compression : "") + (wan ? "," + maxPipes : "");
    }
}
