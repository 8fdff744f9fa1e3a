/*
 * Describes the transfer settings for one directed link between two groups. It parses fromgroup,
 * togroup and Transport attributes from one linkparameters element and writes them back onto one
 * element. The constructor requires two distinct non-empty group names and caches the link id in
 * the same "from/to" form that the static getLinkId builds. That lets callers compute a lookup key
 * without an instance.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public class LinkParameters
{
    public static final String ELEMENT_NAME = "linkparameters";

    public static final String ATTR_FROMGROUP = "fromgroup";
    public static final String ATTR_TOGROUP = "togroup";

    /**
     * Link Parameters are identified by From Group -> To Group
     * @Immutable
     */
    private final String fromgroup;

    /**
     * Link Parameters are identified by From Group -> To Group
     * @Immutable
     */
    private final String togroup;

    /**
     * The transfer parameters for this FromGroup -> ToGroup Link
     * @Immutable
     */
    private final Transport transport;
    
    /**
     * To obtain this Link's ID, use
     *     LinkParameters.getLinkId(fromGroupId, toGroupId);
     * @Immutable
     */
    private final String linkId;

    public LinkParameters(String aFromGroup, String aToGroup, Transport aTransport) throws ConfigurationException
    {
        // Both group names are required, and each missing or empty one fails with a null value.
        if(aFromGroup == null || aFromGroup.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_FROMGROUP, null);
        }
        this.fromgroup = aFromGroup;

        if(aToGroup == null || aToGroup.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_TOGROUP, null);
        }
        this.togroup = aToGroup;

        // A link from a group to itself is rejected, for example fromgroup "g1" with togroup "g1".
        // Direction matters, so "g1"→"g2" and "g2"→"g1" are different links.
        if( fromgroup.equals( togroup ) )
        {
            throw new ConfigurationAttributeValueException( togroup, ATTR_TOGROUP, ELEMENT_NAME, null );
        }

        this.transport = aTransport;
        // Cached so that getLinkId() needs no string building. It equals getLinkId(getFromGroup(),
        // getToGroup()).
        this.linkId = getLinkId(aFromGroup, aToGroup);
    }

    protected static LinkParameters processElement( Element elem, Element parent ) throws ConfigurationException
    {
        String aFromGroup = elem.getAttributeValue( ATTR_FROMGROUP );
        String aToGroup = elem.getAttributeValue( ATTR_TOGROUP );
        // Transport settings come from attributes on this same element, not from child elements.
        Transport aTransport = Transport.processElementAttributes(elem);

        LinkParameters linkParameters = new LinkParameters(aFromGroup, aToGroup, aTransport);

        return linkParameters;
    }

    protected Element generateElement( Document document )
    {
        Element newElem = new Element( ELEMENT_NAME );

        newElem.setAttribute( ATTR_FROMGROUP, this.fromgroup );
        newElem.setAttribute( ATTR_TOGROUP, this.togroup );
        // The transport adds its attributes to this element, mirroring processElementAttributes.
        this.transport.generateAttrs( newElem );

        return newElem;
    }

    /**
     * Example: "siteA" and "siteB" give "siteA/siteB".
     */
    public static String getLinkId(String fromGroup, String toGroup)
    {
       return fromGroup + '/' + toGroup;
    }

    public String getLinkId()
    {
       return linkId;
    }

    public String getFromGroup()
    {
        return this.fromgroup;
    }

    public String getToGroup()
    {
        return this.togroup;
    }

    public Transport getTransport()
    {
        return this.transport;
    }
}
