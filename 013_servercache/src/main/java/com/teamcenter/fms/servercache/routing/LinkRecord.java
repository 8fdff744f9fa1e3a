package com.teamcenter.fms.servercache.routing;

import java.util.Map;

/**
 * The LinkRecord class is used to record the state of a single inter-FSC link.  The objects can be cached using the
 * static utility methods. Use the get methods to retrieve the cached instance of a link between two nodes. (SiteID^FSCID)
 */
public final class LinkRecord
{
    /**
     * Where did the link originate from
     */
    private final String sourceElement;
    private final String sourceSite;

    /**
     * Where does the link go
     */
    private final String destinationElement;
    private final String destinationSite;

    /**
     * The routing link identifier in 'sourceNode|destinationNode' format
     */
    private final String linkID;

    /**
     * The seperator between the site ID and the element ID (FSC ID)
     */
    private static final String SITE_FSC_SEPERATOR = "^";

    /**
     * State of the link
     */
    private Route.STATE state;

    /**
     * The seperator between the source element and the destination
     * element of a link.
     */
    public static final String LINK_ID_SEPERATOR = "|";


    /**
     * Private, internal use constructor.  Instances become too dis-associated when
     * site IDs are not referenced to their FSC IDs
     */
    private LinkRecord()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The seperator is an invalid id character, it will help distinguish a link ID to a node ID.
     * The element IDs are checked to be non null and non 0 length.
     * The state will default to 'Alive'.
     *
     * @param sourceFSC The source element identifier
     * @param sourceSite The ID of the site the source element belongs to
     * @param destinationFSC The destination element identifier
     * @param destinationSite The ID of the site the destination element belongs to
     * @param linkIdentifier The ID of the link
     *
     */
    private LinkRecord(final String sourceFSC, final String sourceSite, final String destinationFSC, final String destinationSite, final String linkIdentifier)
    {
        state = Route.STATE.Alive;

        if((sourceFSC == null) || (sourceFSC.length() == 0))
        {
            throw new IllegalArgumentException("Unable to create new link state record.  Invalid source node name.");
        }
        if((destinationFSC == null) || (destinationFSC.length() == 0))
        {
            throw new IllegalArgumentException("Unable to create new link state record.  Invalid destination node name.");
        }

        this.sourceElement = sourceFSC;
        this.sourceSite = sourceSite; // may be null
        this.destinationElement = destinationFSC;
        this.destinationSite = destinationSite; // may be null
        this.linkID = linkIdentifier;
    }

    private LinkRecord(final String id)
    {
        // The id is split on "|" and each node on "^". A node without "^" gives the whole node as
        // both site and element, for example "fscA" gives site "fscA" and element "fscA".
        this(getElementIDFromNodeID(getSourceNodeFromID(id)), getSiteIDFromNodeID(getSourceNodeFromID(id)),
                getElementIDFromNodeID(getDestNodeFromID(id)), getSiteIDFromNodeID(getDestNodeFromID(id)),
                id);
    }

    /**
     * Utility method that all instances of this class should be obtained through.<br>
     * The same instance will be returned for a link record with the same ancestry.
     * All the link records will be stored in the provided map. Do not change the map
     * used for instance retrieval otherwise a varied set of instances may be returned.
     *
     * @param linkID The ID of the link who's instance is to be retrieved from the provided map.
     * @param linkCache The map of existing link state records.
     * @return An instance of a link state record.
     *
     */
    public static LinkRecord getCachedLink(final String linkID, final Map<String, LinkRecord> linkCache)
    {
        LinkRecord cachedRecord;

        synchronized (linkCache)
        {
            // Lookup and insert happen under the map's lock, so concurrent callers get one shared
            // instance per ID; the quarantine list and route state depend on that.
            cachedRecord = linkCache.get(linkID);

            if(cachedRecord != null)
            {
                // there is a cached instance, return it.
                return cachedRecord;
            }

            // there is no instance of this link, create one and save it.
            final LinkRecord newLink = new LinkRecord(linkID);
            linkCache.put(linkID, newLink);
            return newLink;
        }
    }

    /**
     * Utility method that all instances of this class should be obtained through.<br>
     * The same instance will be returned for a link record with the same ancestry.
     * All the link records will be stored in the provided map. Do not change the map
     * used for instance retrieval otherwise a varied set of instances may be returned.
     *
     * @param sourceNode The node at the beginning of the link.
     * @param destinationNode The node at the end of the link.
     * @param linkCache The map of existing link state records.
     * @return An instance of a link state record.
     *
     */
    public static LinkRecord getCachedLink(final String sourceNode, final String destinationNode, final Map<String, LinkRecord> linkCache)
    {
        return getCachedLink(getID(sourceNode, destinationNode), linkCache);
    }


    /**
     * @return the linkID
     */
    public String getID()
    {
        return linkID;
    }

    /**
     * Utility method for generating the link identifier result in <siteID>^<FSCID>|<siteID>^<FSCID> format.
     * The resulting string is interned.
     * 
     * @param sourceFSC The source elements FSC identifier
     * @param sourceSite The source elements site identifier
     * @param destinationFSC The destination elements FSC identifier
     * @param destinationSite The destination elements site identifier
     * @return The link identifier
     */
    public static String getID(final String sourceFSC, final String sourceSite, final String destinationFSC, final String destinationSite)
    {
        // Null sites give nodes without a "^" prefix, so for example ("f1",null,"f2","s2") gives
        // "f1|s2^f2".
        return getID(getNodeID(sourceFSC, sourceSite), getNodeID(destinationFSC, destinationSite)).intern();
    }

    /**
     * Utility method for generating the node identifier result in <siteID>^<FSCID> format.
     * If the site identifier is null, the result will only be the FSC identifier.
     *
     * @param FSC The elements FSC identifier
     * @param site The elements site identifier
     * @return The node identifier
     */
    public static String getNodeID(final String FSC, final String site)
    {
        if(site != null)
        {
            // Interned so that equal node IDs share one String instance.
            return (site + SITE_FSC_SEPERATOR + FSC).intern();
        }
        else
        {
            return FSC.intern();
        }
    }

    /**
     * Utility method for generating the link ID string <appropriate for the source element>|<same for the destination element>
     *
     * @param linkSourceElementID The element ID for the beginning of the link
     * @param linkDestinationElementID The element ID for the end of the link
     * @return The well formatted Link ID String
     */
    public static String getID(final String linkSourceElementID, final String linkDestinationElementID)
    {
        if(linkSourceElementID != null && linkDestinationElementID != null)
        {
            return (linkSourceElementID + LINK_ID_SEPERATOR + linkDestinationElementID).intern();
        }
        // Returns null when either node is null; getCachedLink would then look up a null key.
        return null;
    }

    public static String getSourceNodeFromID(String linkID)
    {
        // Splits at the first "|". A string without "|" makes indexOf return -1 and substring
        // throw.
        return linkID.substring(0, linkID.indexOf(LINK_ID_SEPERATOR));
    }

    public static String getDestNodeFromID(String linkID)
    {
        return linkID.substring(linkID.indexOf(LINK_ID_SEPERATOR)+1);
    }

    /**
     * Extracts the site ID prefix from a node ID
     * @param nodeID
     * @return Site ID.  The nodeID argument is returned if no separator character is found.
     */
    public static String getSiteIDFromNodeID(final String nodeID)
    {
        if(nodeID.indexOf(SITE_FSC_SEPERATOR)<0)
        {
            return nodeID;
        }
        return nodeID.substring(0, nodeID.indexOf(SITE_FSC_SEPERATOR));
    }

    /**
     * Extracts the element ID postfix from a node ID
     * @param nodeID
     * @return Element ID
     */
    public static String getElementIDFromNodeID(final String nodeID)
    {
        final int seperator = nodeID.indexOf(SITE_FSC_SEPERATOR);
        if(seperator < 0)
        {
            return nodeID;
        }
        return nodeID.substring(seperator+1);
    }

    @Override
    public boolean equals(Object obj)
    {
        if( obj instanceof LinkRecord)
        {
            // Equality is by link ID alone, so two records for the same ID are equal even when
            // their states differ.
            return this.getID().equals( ((LinkRecord) obj).getID());
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return this.getID().hashCode();
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("Source: " + getNodeID(sourceElement, sourceSite));
        sb.append(", Destination: " + getNodeID(destinationElement, destinationSite));
        sb.append(", State: " + getState().toString());

        return sb.toString();
    }

    /**
     * Sets the internal state of the link to alive meaning it is available for routing.
     * @return The previous state, either ALIVE or DEAD
     */
    public synchronized Route.STATE setStateAlive()
    {
        final Route.STATE previous = state;
        state = Route.STATE.Alive;
        return previous;
    }

    /**
     * Sets the internal state of the link to dead meaning it is not available for routing.
     * @return The previous state, either ALIVE or DEAD
     */
    public synchronized Route.STATE setStateDead()
    {
        final Route.STATE previous = state;
        // Setting the state to Dead twice is harmless; the returned previous state lets callers
        // see whether this call changed it.
        if(this.state != Route.STATE.Dead)
        {
            state = Route.STATE.Dead;
        }
        return previous;
    }

    /**
     * @return the internal state of the link, either ALIVE or DEAD
     */
    public synchronized Route.STATE getState()
    {
        return state;
    }

    /**
     * @return the destination
     */
    public String getDestination() {
        return destinationElement;
    }

    /**
     * @return the destinationSite
     */
    public String getDestinationSiteID() {
        return destinationSite;
    }

    /**
     * @return the source
     */
    public String getSource() {
        return sourceElement;
    }

    /**
     * @return the sourceSite
     */
    public String getSourceSiteID() {
        return sourceSite;
    }

}
