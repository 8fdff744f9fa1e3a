/*
 * Maps clients by DNS name: a name that starts with '.' is a zone that must be a suffix of the
 * client's canonical host name, and any other name is a host name that must match it exactly. The
 * same leading-dot test chooses the attribute written by generateElement and the label from
 * getIdLabel. compareTo orders longer names first and equal lengths alphabetically.
 */
package com.teamcenter.fms.config;

import java.net.InetAddress;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Translates a configuration element <clientmap> into an internal java object.
 */
public class ClientMapDN
        extends ClientMapComparable<ClientMapDN> {


    public final static String ATTR_DNSZONE = "dnszone";

    public final static String ATTR_DNSHOSTNAME = "dnshostname";


    private String dnsname;


    private ClientMapDN() {
        throw new UnsupportedOperationException();
    }


    public ClientMapDN(final String aDnsname) throws ConfigurationAttributeValueException {
        // Null and empty names are rejected, so charAt(0) below always has a character to read;
        // the error names the dnszone attribute even when the value is a host name.
        if (aDnsname == null || aDnsname.length() == 0) {
            throw new ConfigurationAttributeValueException("clientmap", ATTR_DNSZONE, null);
        }
        this.dnsname = aDnsname;

        // Set the client ID
        setClientId(aDnsname);
    }


    @Override
    public int compareTo(final ClientMapDN cmap)
    {
        // Sort is longest to shortest
        final int diff = cmap.dnsname.length() - this.dnsname.length();
        if (diff != 0) {
            return diff;
        }
        // Same length, so sort alphabetically.
        return this.dnsname.compareTo(cmap.dnsname);
    }


    @Override
    protected Element generateElement(final Document document) {
        final Element newElem = new Element("clientmap");
        if (this.dnsname.charAt(0) == '.') {
            newElem.setAttribute(ATTR_DNSZONE, this.dnsname);
        }
        else {
            newElem.setAttribute(ATTR_DNSHOSTNAME, this.dnsname);
        }
        generateAssignedFscElements(document, newElem);
        return newElem;
    }


    @Override
    public String getIdLabel() {
        if (this.dnsname.charAt(0) == '.') {
            return ATTR_DNSZONE;
        }
        else {
            return ATTR_DNSHOSTNAME;
        }
    }


    public String getDnszone() {
        if (this.dnsname.charAt(0) == '.') {
            return this.dnsname;
        }
        else {
            return null;
        }
    }


    public String getDnshostname() {
        if (this.dnsname.charAt(0) == '.') {
            return null;
        }
        else {
            return this.dnsname;
        }
    }


    @Override
    public boolean match(final InetAddress addr) {
        // getCanonicalHostName may perform a reverse DNS lookup and returns the textual IP address
        // when no name is found; the match below is case-sensitive.
        final String fqdn = addr.getCanonicalHostName();
        if (this.dnsname == null) return false; // Should never happen
        if (this.dnsname.charAt(0) == '.') {
            return fqdn.endsWith(this.dnsname);
        }
        else {
            return fqdn.equals(this.dnsname);
        }
    }


    @Override
    public boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof ClientMapDN)) return false;
        final ClientMapDN map = (ClientMapDN) obj;
        // Equality rests on dnsname alone; assigned FSCs play no part.
        return this.dnsname != null && this.dnsname.equals(map.dnsname);
    }


    @Override
    public boolean isSameAs(final ClientMap cmap) {
        return equals(cmap);
    }


    @Override
    public int hashCode() {
        return getClientId().hashCode();
    }
}
