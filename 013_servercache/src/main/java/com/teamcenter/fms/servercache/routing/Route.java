package com.teamcenter.fms.servercache.routing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The Route class is used to record the series of nodes that make up a single route
 * and the links between them.
 *
 */

public class Route
{
    /**
     * The link state for purposes of routing.
     */
    public enum STATE{
        Dead,

        Alive
    }

    /**
     * The nodes that define the route.
     */
    private final List<String> nodes = new ArrayList<String>();

    /**
     * An unmodifiable view of the list of nodes in this route.
     */
    private final List<String> unmodifiableNodes = Collections.unmodifiableList(this.nodes);

    /**
     * The ID of the route made from the source and destination. See getID() for format.
     */
    private final String routeID;

    /**
     * This is the seperator to be used when string building a route.
     */
    public static final String ROUTE_SEPERATOR_STR = ",";

    /**
     * Flag for verbose logging.
     */
    private static final boolean VERBOSE = FSCRouterManager.ROUTING_DEBUG;

    /*
     * Link object references that make up the route.
     */
    private final List<LinkRecord> links = new ArrayList<LinkRecord>();

    /**
     * Private, internal use constructor.
     */
    @SuppressWarnings("unused")
    private Route()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The route to be used when building routes.
     *
     * @param nodes
     *            The series of nodes that compose a route.
     * @param allLinks
     *            The map of cached link records.
     *
     */
    public Route(final List<String> nodes, final Map<String, LinkRecord> allLinks)
    {

        if(nodes == null || nodes.size() < 1)
        {
            throw new IllegalArgumentException("A List of route hops must be provided. The List must contain at least 1 node.");
        }

        // The nodes are copied, so later changes to the caller's list do not affect this route.
        this.nodes.addAll(nodes);
        // A single-node route gives an ID of the form "n|n" and has no links, so it is always
        // Alive.
        this.routeID = LinkRecord.getID(this.nodes.get(0), this.nodes.get(this.nodes.size()-1));

        // build a link order from the list of nodes
        for(int i=0;i<this.nodes.size()-1; i++)
        {
            final String srcnode = this.nodes.get(i);
            final String destnode = this.nodes.get(i+1);

            // Links come from the shared cache, so a link quarantined on one route reads as Dead
            // on every route that uses it.
            final LinkRecord lr = LinkRecord.getCachedLink(srcnode, destnode, allLinks);
            links.add(lr);
        }
    }

    /**
     * @return The ID of this route.  In the format of <sourceNode>|<destinationNode>.
     */
    public String getID()
    {
        return routeID;
    }

    /**
     * Iterates over the links that make up the route to determine if the route can be used.
     *
     * @return Dead if any link making up the route is Dead, Alive if all the links are alive.
     */
    public STATE checkRouteState()
    {
        for(LinkRecord link : links)
        {
            // State is read live from the shared link records each call, so the result can change
            // between calls.
            if(link.getState() != STATE.Alive)
            {
                return STATE.Dead;
            }
        }
        return STATE.Alive;
    }

    /**
     * @return The number of nodes in the route, including start and finish. Greater than 0.
     */
    public int size()
    {
        return nodes.size();
    }

    /**
     * Finds the hop is in order with 0 being the origin and size()-1 being the last hop.
     *
     * @param identifier The node to lookup.
     * @return The index of the hop with "0" being the origin and size()-1 being the last hop, -1 if not found.
     */
    public int findHop(final String identifier)
    {
        return nodes.indexOf(identifier);
    }

    /**
     * Returns the address of the destination. The last node in the route.
     *
     * @return The address of the provider/destination.
     */
    public String getDestination()
    {
        return nodes.get(nodes.size()-1);
    }

    /**
     * Get the node at the provided index.
     *
     * @param index The index to get, 0 for origin, size()-1 for destination.
     * @return The node at the indicated index of this route.
     */
    protected String getNodeAtIndex(int index)
    {
        return nodes.get(index);
    }

    /**
     * @return An read-only list of the nodes in this route. The origin at the front, destination at the end.
     */
    public List<String> getListOfNodes()
    {
        return this.unmodifiableNodes;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("State: ");
        sb.append(this.checkRouteState().toString());
        sb.append(" Route: ");
        for(int i=0;i<nodes.size(); i++)
        {
            sb.append(nodes.get(i));
            if(i<(nodes.size()-1))
            {
                sb.append(" -> ");
            }
        }

        return sb.toString();
    }

}
