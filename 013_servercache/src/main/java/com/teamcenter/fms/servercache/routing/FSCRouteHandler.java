package com.teamcenter.fms.servercache.routing;

import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.FSCGroup;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.mld.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds the routing state of one FSC: the group routing table, the shared link
 * records and the link quarantine list. It turns target FSCs into base routes
 * and a base route into the routes to the next FSC that are alive now.
 * <p>
 * A base route is [this FSC, target FSC]. To reach a target in another group
 * the request leaves the local group by one of its exit FSCs for the next group
 * of the group route and enters that group by one of its entry FSCs; where a
 * group has no exit or entry FSCs every FSC of the group may be used. A group
 * in a route is written as its nodeid (site^group) and is replaced by a chosen
 * FSC when the route reaches it.
 */
public class FSCRouteHandler
{
    private final FSCConfiguration config;
    private final LinkQuarantineList quarantineList;
    /**
     * This map is shared with the routing table, so both work on the same cached link records.
     */
    private final Map<String, LinkRecord> allLinks = new HashMap<String, LinkRecord>();
    private final FSCGroupRoutingTable routingTable;

    private final String localFSCID;
    private final String localSiteID;
    private final String localGroupID;
    private final String mainNodeID;

    public FSCRouteHandler(final FSCConfiguration config, final LinkQuarantineList qlist)
    {
        this.config = config;
        this.quarantineList = qlist;
        localFSCID = config.getLocalFSCID();
        localSiteID = config.fmsenterprise.getId();
        localGroupID = config.getFSCGroupForFSC(localFSCID).getId();
        // This FSC's node id. Every base route starts with it, and route lookups search for it.
        mainNodeID = LinkRecord.getNodeID(localFSCID, localSiteID);
        routingTable = new FSCGroupRoutingTable(config, allLinks);
    }

    public FSCGroupRoutingTable getRoutingTable()
    {
        return routingTable;
    }

    public LinkQuarantineList getQuarantineList()
    {
        return quarantineList;
    }

    /**
     * @param targetFSCs the FSCs that hold the resource
     * @param targetSite the site of the targets, null for the local site
     * @return one base route [this FSC, target] per target, [this FSC, this FSC] when this FSC is one
     */
    public List<List<String>> getBaseRoutes(final List<String> targetFSCs, final String targetSite)
        throws FSCRoutingException
    {
        // A null target site means the local site.
        final String site = targetSite == null ? localSiteID : targetSite;
        final boolean local = config.isLocalSite(site);
        final List<List<String>> baseRoutes = new ArrayList<List<String>>();
        // Null targets give an empty list, not an error.
        if (targetFSCs == null)
        {
            return baseRoutes;
        }
        for (String fscID : targetFSCs)
        {
            final List<String> route = new ArrayList<String>();
            route.add(mainNodeID);
            // A target in any site that isLocalSite accepts is written with localSiteID, so its
            // node id has the same form as mainNodeID. A target equal to this FSC gives [this FSC,
            // this FSC].
            route.add(LinkRecord.getNodeID(fscID, local ? localSiteID : site));
            baseRoutes.add(route);
        }
        return baseRoutes;
    }

    /**
     * @param route        a route holding this FSC
     * @param allAvailable all live routes, else only the first
     * @param ticket       the ticket being routed
     * @return the routes whose next hop from this FSC is alive, in priority order
     */
    public List<List<String>> getAvailableRoutesForNextFSC(final List<String> route, final boolean allAvailable,
                                                           final FSCTicketCommon ticket)
        throws FSCRoutingException
    {
        // The route must contain this FSC. A null route, or one without it, fails with
        // ERROR_NO_ROUTE_3.
        final int index = route == null ? -1 : route.indexOf(mainNodeID);
        if (index < 0)
        {
            throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3,
                FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(localSiteID, "route", String.valueOf(route)),
                "FSC '" + localFSCID + "' is not in the route " + route);
        }
        // The set drops equal routes that several group routes may produce and keeps the order in
        // which they were found.
        final Set<List<String>> results = new LinkedHashSet<List<String>>();
        // When this FSC is the last node, the route comes back unchanged and no link is checked.
        if (index == route.size() - 1)
        {
            results.add(new ArrayList<String>(route));
            return new ArrayList<List<String>>(results);
        }
        final String next = route.get(index + 1);
        final String nextSite = LinkRecord.getSiteIDFromNodeID(next);
        final String nextElement = LinkRecord.getElementIDFromNodeID(next);

        if (config.isRemoteSite(nextSite))
        {
            final List<Route> siteRoutes = routingTable.getGroupRoute(nextSite, nextSite, true);
            if (siteRoutes != null)
            {
                for (Route groupRoute : siteRoutes)
                {
                    final List<String> nodes = groupRoute.getListOfNodes();
                    // A two-node site route means the next node is reached directly, and only if
                    // that link is alive.
                    if (nodes.size() == 2)
                    {
                        if (isLinkAlive(mainNodeID, next))
                        {
                            results.add(new ArrayList<String>(route));
                        }
                    }
                    else
                    {
                        // Needs at least two nodes in the group route, because nodes.get(1) is the
                        // first hop.
                        addHopRoutes(results, route, index, nodes, LinkRecord.getElementIDFromNodeID(nodes.get(1)), false);
                    }
                    // In single mode the loop stops at the first group route that gives a live
                    // route.
                    if (!allAvailable && !results.isEmpty())
                    {
                        break;
                    }
                }
            }
        }
        else
        {
            // A name counts as a group only when no FSC has that id, so an FSC id that matches a
            // group id is routed as an FSC.
            final boolean nextIsGroup = config.isGroup(nextElement) && config.getFSC(nextElement) == null;
            String destGroup = nextElement;
            if (!nextIsGroup)
            {
                final FSCGroup group = config.getFSCGroupForFSC(nextElement);
                if (group == null)
                {
                    throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3,
                        FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(localSiteID, "FSC", nextElement),
                        "FSC '" + nextElement + "' is not defined in the local enterprise.");
                }
                destGroup = group.getId();
            }
            if (destGroup.equals(localGroupID))
            {
                if (!nextIsGroup)
                {
                    if (isLinkAlive(mainNodeID, next))
                    {
                        results.add(new ArrayList<String>(route));
                    }
                }
                else
                {
                    // A group node in this FSC's own group is replaced by each other FSC of the
                    // group that has a live link, in id order.
                    for (String fscID : new TreeSet<String>(config.getFSCGroup(destGroup).getAllFSCs().keySet()))
                    {
                        addHop(results, route, index, fscID, null, true);
                    }
                }
            }
            else
            {
                final List<Route> groupRoutes = routingTable.getGroupRoute(destGroup, localSiteID, true);
                if (groupRoutes != null)
                {
                    for (Route groupRoute : groupRoutes)
                    {
                        final List<String> nodes = groupRoute.getListOfNodes();
                        addHopRoutes(results, route, index, nodes, LinkRecord.getElementIDFromNodeID(nodes.get(1)),
                            nextIsGroup);
                        if (!allAvailable && !results.isEmpty())
                        {
                            break;
                        }
                    }
                }
            }
        }
        final List<List<String>> available = new ArrayList<List<String>>(results);
        // A single group route can still yield several routes, for example one per exit FSC, so
        // single mode is cut down to the first.
        if (!allAvailable && available.size() > 1)
        {
            return available.subList(0, 1);
        }
        return available;
    }

    /**
     * Adds the routes that take the next hop of a group route: to an exit FSC of the
     * local group, or else to an entry FSC of the hop group.
     */
    private void addHopRoutes(final Set<List<String>> results, final List<String> route, final int index,
                              final List<String> groupRouteNodes, final String hopGroupID, final boolean nextIsGroup)
    {
        final FSCGroup localGroup = config.getFSCGroup(localGroupID);
        final FSCGroup hopGroup = config.getFSCGroup(hopGroupID);
        final String next = route.get(index + 1);
        // the group nodes of the group route after its first hop, without its destination
        final List<String> between = new ArrayList<String>(
            groupRouteNodes.subList(Math.min(2, groupRouteNodes.size() - 1), groupRouteNodes.size() - 1));

        final List<String> exits = localGroup.getExitFSCIDs(hopGroupID);
        // When this FSC is itself an exit for the hop group, the exit branch is skipped and the
        // entry FSCs of the hop group are used.
        if (exits != null && !exits.isEmpty() && !exits.contains(localFSCID))
        {
            // leave through an exit FSC of the local group, which then takes the request on
            between.add(0, LinkRecord.getNodeID(hopGroupID, localSiteID));
            for (String exit : exits)
            {
                addHop(results, route, index, exit, between, nextIsGroup);
            }
            return;
        }
        if (hopGroup == null)
        {
            // the hop is a site: go straight to the next node
            if (isLinkAlive(mainNodeID, next))
            {
                results.add(new ArrayList<String>(route));
            }
            return;
        }
        final List<String> entries = hopGroup.getEntryFSCIDsForRequest(localGroupID, null);
        if (entries != null && !entries.isEmpty())
        {
            for (String entry : entries)
            {
                addHop(results, route, index, entry, between, nextIsGroup);
            }
        }
        else if (!nextIsGroup && between.isEmpty() && hopGroup.getAllFSCs().containsKey(LinkRecord.getElementIDFromNodeID(next)))
        {
            // no entry FSCs: the target in the next group is reached directly
            if (isLinkAlive(mainNodeID, next))
            {
                results.add(new ArrayList<String>(route));
            }
        }
        else
        {
            // TreeSet gives the FSCs in id order, so the route order is repeatable.
            for (String fscID : new TreeSet<String>(hopGroup.getAllFSCs().keySet()))
            {
                addHop(results, route, index, fscID, between, nextIsGroup);
            }
        }
    }

    /**
     * Adds the route that goes from this FSC to the given FSC when that link is alive.
     */
    private void addHop(final Set<List<String>> results, final List<String> route, final int index,
                        final String hopFSCID, final List<String> between, final boolean nextIsGroup)
    {
        // This FSC is never its own next hop.
        if (localFSCID.equals(hopFSCID))
        {
            return;
        }
        final String hopNode = LinkRecord.getNodeID(hopFSCID, localSiteID);
        if (!isLinkAlive(mainNodeID, hopNode))
        {
            return;
        }
        // The nodes up to and including this FSC are kept. The chosen hop and the groups between
        // come right after them.
        final List<String> newRoute = new ArrayList<String>(route.subList(0, index + 1));
        newRoute.add(hopNode);
        if (between != null)
        {
            newRoute.addAll(between);
        }
        // a group node as next node is replaced by the chosen FSC
        final int rest = nextIsGroup ? index + 2 : index + 1;
        for (String node : route.subList(Math.min(rest, route.size()), route.size()))
        {
            // A node equal to the last one added is skipped, so when the chosen hop is the next
            // node itself it appears once: [this, F2] with hop F2 stays [this, F2].
            if (!node.equals(newRoute.get(newRoute.size() - 1)))
            {
                newRoute.add(node);
            }
        }
        results.add(newRoute);
    }

    private boolean isLinkAlive(final String sourceNode, final String destinationNode)
    {
        // Only the Alive state counts. Any other state drops the route that needs this link.
        return LinkRecord.getCachedLink(sourceNode, destinationNode, allLinks).getState() == Route.STATE.Alive;
    }

    /**
     * Puts the link in the quarantine list (its state is dead until it is released).
     */
    public void reportDownLink(final String linkID)
    {
        // The link record comes from the shared cache, so the routing table sees the same record.
        quarantineList.add(LinkRecord.getCachedLink(linkID, allLinks));
    }

    /**
     * @return the link from this FSC to the group of the next node when that node is in
     *         another group of the local site, else null
     */
    public String checkForDeadGroupLink(final String sourceNodeID, final String nextNodeID)
    {
        if (nextNodeID == null)
        {
            return null;
        }
        final String nextSite = LinkRecord.getSiteIDFromNodeID(nextNodeID);
        final String nextElement = LinkRecord.getElementIDFromNodeID(nextNodeID);
        if (!config.isLocalSite(nextSite))
        {
            return null;
        }
        String group = nextElement;
        // Unlike in getAvailableRoutesForNextFSC, a name that is a group is taken as the group
        // here, even if an FSC has the same id.
        if (!config.isGroup(nextElement))
        {
            final FSCGroup fscGroup = config.getFSCGroupForFSC(nextElement);
            if (fscGroup == null)
            {
                return null;
            }
            group = fscGroup.getId();
        }
        if (group.equals(localGroupID))
        {
            return null;
        }
        // The link id points to the group node, not the FSC, so the quarantine covers the whole
        // group.
        return LinkRecord.getID(sourceNodeID, LinkRecord.getNodeID(group, localSiteID));
    }

    /**
     * @return the link from this FSC to the destination when the destination is in a remote
     *         site, else null
     */
    public String checkForDeadSiteHopLink(final String sourceNodeID, final String destNodeID)
    {
        // A null destination, or one in the local site, gives null.
        if (destNodeID == null || !config.isRemoteSite(LinkRecord.getSiteIDFromNodeID(destNodeID)))
        {
            return null;
        }
        return LinkRecord.getID(sourceNodeID, destNodeID);
    }

    /**
     * Writes the routing table and the quarantined links to the log.
     *
     * @param logger the log
     * @param level  "info" to log at info level, else debug
     */
    public void dumpRoutingTable(final Log logger, final String level)
    {
        // The dump is built even when the chosen level is not enabled.
        final String dump = routingTable.toString() + "\n" + quarantineList.toString();
        if ("info".equalsIgnoreCase(level))
        {
            if (logger.isInfo())
            {
                logger.info(dump);
            }
        }
        else if (logger.isDebug())
        {
            logger.debug(dump);
        }
    }
}
