package com.teamcenter.fms.servercache.routing;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.FSCGroup;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.mld.logging.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Routes handled here are ordered lists of nodeids built by LinkRecord.getNodeID from an element
 * id and a site id, with the destination as the last entry; this FSC appears in a route as
 * mainNodeID.
 */
public class FSCCommonRouter
{
	private static final Log LOGGER = Log4JHelper
	        .getLogger(FSCCommonRouter.class);

	private final FSCConfiguration localConfig;
	private final FSCRouteHandler fscRouteHandler;

	/**
	 * Separates route entries in header strings; parseHeaderString, parseList, getHeaderString and
	 * appendLinkToHeader all use it, so changing it changes the header format at both ends.
	 */
	public final static String HEADER_ROUTE_SEPERATOR_STR = ",";

	private final String localFSCID;
	private final String mainSiteID;
	private final String localGroupID;
	private final String localLoadBalancerNodeID;
	private final String mainNodeID;
	/**
	 * Every site id taken as local; fixupRoute rewrites nodeids from any of these sites to use
	 * mainSiteID.
	 */
	private final Set<String> allLocalSiteIDs;

	/**
	 * Not for use; always throws.
	 */
	protected FSCCommonRouter()
	{
		throw new UnsupportedOperationException();
	}

	public FSCCommonRouter(FSCConfiguration config,
	        FSCRouteHandler routeHandler)
	{
		localConfig = config;
		localFSCID = config.getLocalFSCID();
		localGroupID = config.getLocalFSCGroupId();
		mainSiteID = config.fmsenterprise.getId();
		allLocalSiteIDs = config.fmsenterprise.getAllEnterprises().keySet();

		// This FSC's identity inside routes; every position lookup compares entries against this
		// value by equals.
		mainNodeID = LinkRecord.getNodeID(localFSCID, mainSiteID);

		// get the local loadbalancer nodeid
		// (nodeid is used in the routes)
		FSC localFSC = config.getFSC(localFSCID);
		// Without a load balancer, fixupRoute skips the load balancer search and goes straight to
		// the group search.
		String localLoadBalancerID = localFSC.getLoadBalancerID();
		if (localLoadBalancerID != null)
		{
			localLoadBalancerNodeID = LinkRecord.getNodeID(
			        localLoadBalancerID, mainSiteID);
		}
		else
		{
			localLoadBalancerNodeID = null;
		}

		fscRouteHandler = routeHandler;
	}

	/**
	 * converts a header string into a List of strings
	 * 
	 * @param str
	 *            The string to process
	 * @return List<String> An ArrayList of the individual strings
	 */
	public static List<String> parseHeaderString(String str)
	{
		// A null header gives null here, while parseList gives an empty list for the same input.
		if (str == null)
		{
			return null;
		}
		ArrayList<String> al = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(str,
		        HEADER_ROUTE_SEPERATOR_STR);
		String tok;
		while (st.hasMoreTokens())
		{
			tok = st.nextToken();
			// StringTokenizer does not return empty tokens, so "a,,b" yields two entries.
			if (tok != null && tok.length() != 0)
			{
				al.add(tok);
			}
		}
		// Input made only of separators, such as ",,", counts as unparseable: it is logged and
		// returns null, never an empty list.
		if (al.size() > 0)
		{
			return al;
		}
		if (LOGGER.isError())
		{
			LOGGER.error("Could not parse the header string '" + str
			        + "'.");
		}
		return null;
	}

	/**
	 * converts a string into a List of strings
	 * 
	 * @param str
	 *            The string to process
	 * @return List<String> A list of the individual strings
	 */
	public static List<String> parseList(String str)
	{
		if (str == null)
		{
			return Collections.emptyList();
		}

		// The result is a mutable LinkedList when tokens exist, but the immutable empty list
		// otherwise, so callers must not add to an empty result.
		List<String> al = new LinkedList<String>();
		StringTokenizer st = new StringTokenizer(str,
		        HEADER_ROUTE_SEPERATOR_STR);
		String tok;
		while (st.hasMoreTokens())
		{
			tok = st.nextToken();
			if (tok != null && tok.length() != 0)
			{
				al.add(tok);
			}
		}
		if (al.size() > 0)
		{
			return al;
		}
		return Collections.emptyList();
	}

	/**
	 * converts a list of strings into a comma seperated string
	 * 
	 * @param iterable
	 *            The list to process
	 * @return String The comma seperated string
	 */
	public static String getHeaderString(Iterable<?> iterable)
	{
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		// Each element is written with its string form, so [a, b, c] becomes "a,b,c" and an empty
		// iterable becomes "".
		for (Object obj : iterable)
		{
			if (first)
			{
				sb.append(obj);
				first = false;
			}
			else
			{
				sb.append(HEADER_ROUTE_SEPERATOR_STR).append(obj);
			}
		}
		return sb.toString();
	}

	// Updates the route so that it contains the local nodeid, if a place
	// for it can be found.
	public void fixupRoute(List<String> route)
	{
		// The route is changed in place; callers see the rewritten and inserted entries.
		if (route == null || route.size() == 0)
		{
			return;
		}
		// Replace all local sites with this sites name.
		for (int index = 0; index < route.size(); index++)
		{
			final String node = route.get(index);
			final String site = LinkRecord.getSiteIDFromNodeID(node);
			// Nodes already in mainSiteID are left alone, so a route from another local site still
			// matches mainNodeID after the rewrite.
			if (!site.equals(mainSiteID)
			        && allLocalSiteIDs.contains(site))
			{
				// Remove then add at the same index keeps the route length, so the loop index
				// stays valid.
				route.remove(index);
				route.add(index, LinkRecord.getNodeID(
				        LinkRecord.getElementIDFromNodeID(node),
				        mainSiteID));
			}
		}

		// This check runs after the site rewrite so a route naming this FSC under another local
		// site is still found.
		int index = findLocalNode(route);
		if (index != -1)
		{
			return; // contains us. We're good! RETURN.
		}
		if (localLoadBalancerNodeID != null)
		{
			// try to find the localloadbalancernodeid
			index = route.indexOf(localLoadBalancerNodeID);
			if (index != -1)
			{
				// Inserting at index+1 puts this FSC directly after the load balancer, so
				// getNextNode later returns what followed the load balancer.
				index++;
				route.add(index, mainNodeID);
				if (LOGGER.isInfo())
				{
					LOGGER.info("The local nodeid (" + mainNodeID
					        + ") was not found in route. Found local loadbalancer nodeid ("
					        + localLoadBalancerNodeID
					        + ") in route. Inserted the local nodeid behind the local loadbalancer nodeid."
					        + route);
				}
				return;
			}
		}
		// not able to find the localloadbalancer nodeid. Try looking for
		// other
		// fsc within our group
		if (route.size() > 2)
		{
			FSCGroup nodeGroup;
			// not >1 because the last one should be the destination. We can
			// skip over it.
			for (index = route.size() - 2; index >= 0; index--)
			{
				final String nodeID = route.get(index);
				if (localConfig.fmsenterprise.isLocalSite(LinkRecord
				        .getSiteIDFromNodeID(nodeID)))
				{
					// it's a local fsc...
					nodeGroup = localConfig
					        .getFSCGroupForFSC(LinkRecord
					                .getElementIDFromNodeID(nodeID));
					if (nodeGroup == null)
					{
						// invalid group config
						if (LOGGER.isError())
						{
							LOGGER.info("Unknown fscgroup for local node \""
							        + nodeID
							        + "\", unable to locate our position in the route:"
							        + route);
						}
						// A local node with no group stops the search and leaves the route without
						// this FSC.
						return;
					}
					// is it in our group?
					if (localGroupID.equals(nodeGroup.getId()))
					{
						// With route [s:x, g1:x, d:x] and g1 in our group found at index 1, this
						// FSC goes in at index 2, just before the destination.
						index++; // we want to put the route info AFTER,
						         // not BEFORE.
						route.add(index, mainNodeID);
						if (LOGGER.isInfo())
						{
							LOGGER.info("The local nodeid ("
							        + mainNodeID
							        + ") was not found in route. Found another nodeid within the local group ("
							        + nodeID
							        + ") in route. Inserted the local nodeid behind the last nodeid from the local group."
							        + route);
						}
						return;
					}
				}
				// else not in our site, that's ok too for now.
			}
		}
		// Reaching here means no anchor was found; findLocalNode will still return -1 for this
		// route.
		return;
	}

	/**
	 * Returns the index of this FSC in the route, -1 if not present.
	 * 
	 * @param route
	 *            Route to examine
	 * @return int nodeID index
	 */
	public int findLocalNode(List<String> route)
	{
		if (route == null)
		{
			return -1;
		}
		return route.indexOf(mainNodeID);
	}

	/**
	 * Returns the next node in the route *following* the local nodeid. Returns
	 * null if this FSC isn't in the route.
	 * 
	 * @param route
	 *            The route to process
	 * @return String The nodeID after this FSC, null if not present or at the
	 *         end.
	 */
	public String getNextNode(List<String> route)
	{
		int i = findLocalNode(route);
		// An index of -1, or being the last entry, gives null.
		if (i >= 0 && i + 1 < route.size())
		{
			return route.get(i + 1);
		}
		return null;
	}

	/**
	 * Returns the previous node in the route *prior* to the local nodeid.
	 * Returns null if this FSC isn't in the route.
	 * 
	 * @param route
	 *            The route to process
	 * @return String The nodeID prior to this FSC, null if not present or at
	 *         the start.
	 */
	protected String getPreviousNode(List<String> route)
	{
		int i = findLocalNode(route);
		// Being first in the route, or missing, gives null.
		if (i >= 1)
		{
			return route.get(i - 1);
		}
		return null;
	}

	/**
	 * Returns the next FSC in the route. The nextFSC should be listed after the
	 * local fscID.<br>
	 * Returns null if the local FSC was not found in the route.
	 * <p>
	 * Returns the nextFSC
	 * 
	 * @param route
	 *            The route to process
	 * @return String The next fscID
	 */
	public String getNextFSC(List<String> route)
	{
		String nextNode = getNextNode(route);
		if (nextNode != null)
		{
			return LinkRecord.getElementIDFromNodeID(nextNode);
		}
		return null;
	}

	/**
	 * Returns the next hop address to be used for a file transfer.
	 * <p>
	 * Returns the destination address if the next hop is <em>not</em> found
	 * and this FSC is the destination.
	 * <p>
	 * Returns NULL if there's an error!<br>
	 * 
	 * @param route
	 *            The route to process
	 * @return String
	 */
	public String getNextFSCAddress(List<String> route)
	{
		String next = getNextNode(route);
		if (next != null)
		{
			return getFSCAddress(next);
		}
		// A route that is empty or null fails here with an exception, since getNextNode returned
		// null before the size was checked.
		if (mainNodeID.equals(route.get(route.size() - 1)))
		{
			// if there is no next node, then this FSC must be the
			// destination itself.
			return getFSCAddress(route.get(route.size() - 1));
		}
		// not in the route
		// (error case)
		return null;
	}

	/**
	 * Returns the address of the given nodeid.
	 * 
	 * @param routeEntry
	 *            The nodeID.
	 * @return String The address
	 */
	public String getFSCAddress(String routeEntry)
	{
		String siteid = LinkRecord.getSiteIDFromNodeID(routeEntry);
		String fscid = LinkRecord.getElementIDFromNodeID(routeEntry);
		// Throws rather than returning null when the nodeid cannot be split into site and element.
		if (siteid == null || fscid == null)
		{
			throw new IllegalArgumentException(
			        "Could not determine the address for the FSC/Site.");
		}
		String address = localConfig.getFSCAddress(siteid, fscid);
		if (LOGGER.isDebug())
		{
			LOGGER.debug("Address for " + routeEntry + " = " + address);
		}
		return address;
	}

	/**
	 * Returns the destination for the given route.
	 * 
	 * @param route
	 *            The route to process
	 * @return String The destination or null if the route is <em>invalid</em>
	 */
	public static String getDestination(List<String> route)
	{
		if (route != null && route.size() > 0)
		{
			return route.get(route.size() - 1);
		}
		return null;
	}

	/**
	 * Checks to see if this is the destination for the route.
	 * 
	 * @param route
	 *            The route to process
	 * @return boolean True if this FSC is the destination
	 */
	public boolean isDestination(List<String> route)
	{
		if (route != null && route.size() > 0)
		{
			String dest = route.get(route.size() - 1);
			return mainNodeID.equals(dest);
		}
		return false;
	}

	/**
	 * Checks to see if the specified destination matches the destination of the
	 * route.
	 * 
	 * @param dest
	 *            The destination to check
	 * @param route
	 *            The route to process
	 * @return boolean False if the destinations *dont* match
	 */
	public static boolean isDestination(String dest, List<String> route)
	{
		// A null or empty dest never matches, even if the route ends with an empty entry.
		if (route != null && route.size() > 0 && dest != null
		        && dest.length() > 0)
		{
			return dest.equals(route.get(route.size() - 1));
		}
		return false;
	}

	/**
	 * Returns the address of the destination of the given route
	 * 
	 * @param route
	 *            The route to process
	 * @return String The address
	 */
	public String getDestinationAddr(List<String> route)
	{
		if (route != null && route.size() > 0)
		{
			String address = getFSCAddress(route.get(route
			        .size() - 1));
			if (address != null)
			{
				return address;
			}
		}
		return null;
	}

	/**
	 * <i>returns <b>nodeID</b>.</i>
	 * 
	 * @return String The nodeID
	 */
	public String getLocalRouteID()
	{
		return mainNodeID;
	}

	/**
	 * Returns a list of base routes to each of the specified groups/sites.
	 * 
	 * @param targetFSCs
	 *            The list of destinations
	 * @param targetSite
	 *            The destination site
	 * @return List<List<String>> A list of base routes.
	 * @throws FSCRoutingException
	 */
	public List<List<String>> getBaseRoutes(
	        List<String> targetFSCs, String targetSite)
	        throws FSCRoutingException
	{
		return fscRouteHandler.getBaseRoutes(targetFSCs, targetSite);
	}

	public List<List<String>> getAvailableRoutesForNextFSC(
	        List<String> route, FSCTicketCommon ticket)
	        throws FSCRoutingException
	{
		if (LOGGER.isDebug())
		{
			LOGGER.debug("Getting next available routes for base route: "
			        + route);
		}
		List<List<String>> newRoutes = fscRouteHandler
		        .getAvailableRoutesForNextFSC(route, true, ticket);

		// An empty result is turned into an exception, so callers never receive an empty route
		// list.
		if (newRoutes == null || newRoutes.size() < 1)
		{
			FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_NO_LINK_TO_FSC_2;
			throw new FSCRoutingException(specificErrorInfo,
			        LocalizableMessage.placeMsgParams(
			                FSCConstants.ERROR_NO_LINK_TO_FSC_2.textid,
			                localFSCID, mainSiteID),
			        "All links from FSC '" + localFSCID
			                + "' in site '" + mainSiteID
			                + "' to the next FSC are currently down.");
		}
		if (LOGGER.isDebug())
		{
			LOGGER.debug("   Resulted in:");
			for (int i = 0; i < newRoutes.size(); i++)
			{
				LOGGER.debug("      " + newRoutes.get(i));
			}
		}
		return newRoutes;
	}

	/**
	 * Reports the given links as down to the route handler.
	 * 
	 * @param downLinks
	 *            The downed links to handle
	 */
	public void reportDownLinks(Set<String> downLinks)
	{
		for (String linkID : downLinks)
		{
			// Empty link ids, as left by splitting a header, are skipped.
			if (linkID.length() > 0)
			{
				fscRouteHandler.reportDownLink(linkID);
			}
		}
		if (LOGGER.isDebug())
		{
			LOGGER.debug(fscRouteHandler.getQuarantineList().toString());
			// dump the routing information
			fscRouteHandler.dumpRoutingTable(LOGGER, null);
		}
	}

	public String getNextLink(List<String> route)
	{
		String nextNodeID = getNextNode(route);
		if (nextNodeID != null)
		{
			// Gives the same value as getCurrentLinkID.
			return LinkRecord.getID(mainNodeID, nextNodeID);
		}
		return null;
	}

	public String checkForDeadGroupLink(List<String> baseRoute)
	{
		List<String> localRoute = new ArrayList<String>(baseRoute);
		String nextNode = getNextNode(localRoute);
		// Expects this FSC to be in the route and to have a next node; otherwise nextNode is null,
		// and null is returned.
		if (nextNode == null)
		{
			return null;
		}
		String nextFSC = LinkRecord.getElementIDFromNodeID(nextNode);
		String nextSite = LinkRecord.getSiteIDFromNodeID(nextNode);
		// A node whose element id equals its site id stands for a whole site, not a single FSC, so
		// it is skipped and the node after it is used.
		if (nextFSC.equals(nextSite))
		{
			// remove(Object) drops the first equal entry, which is the next node when it appears
			// only once.
			localRoute.remove(nextNode);
			// then the next FSC in the route should be the main route for the
			// site the user wants
			nextNode = getNextNode(localRoute);
		}
		return fscRouteHandler.checkForDeadGroupLink(mainNodeID, nextNode);
	}

	public String checkForDeadSiteLink(List<List<String>> baseRoutes)
	{
		for (List<String> route : baseRoutes)
		{
			String nextNode = getNextNode(route);
			if (nextNode == null)
			{
				continue;
			}
			String nextSite = LinkRecord.getSiteIDFromNodeID(nextNode);
			if (localConfig.isRemoteSite(nextSite))
			{
				// The first route that leaves for a remote site decides; the link is built toward
				// that site's site-level node.
				return LinkRecord.getID(mainNodeID, LinkRecord.getNodeID(
				        nextSite, nextSite));
			}
		}
		return null;
	}

	public String checkForDeadSiteHopLink(List<String> baseRoute)
	{
		List<String> localRoute = new ArrayList<String>(baseRoute);
		String nextNode = getNextNode(localRoute);
		if (nextNode == null)
		{
			return null;
		}
		String nextFSC = LinkRecord.getElementIDFromNodeID(nextNode);
		String nextSite = LinkRecord.getSiteIDFromNodeID(nextNode);
		if (nextFSC.equals(nextSite))
		{
			localRoute.remove(nextNode);
			// then the next FSC in the route should be the main route for the
			// site the user wants
			nextNode = getNextNode(localRoute);
		}
		String destNode = getDestination(localRoute);
		// Only a hop whose next node is the final destination counts as a site hop; anything else
		// returns null.
		if (nextNode == null || destNode == null || !nextNode.equals(destNode))
		{
			return null;
		}
		return fscRouteHandler.checkForDeadSiteHopLink(
		        mainNodeID, destNode);
	}

	public static String appendLinkToHeader(String linkID, String headerStr)
	{
		if (linkID == null || linkID.length() == 0)
		{
			return headerStr;
		}
		// A null header gives just the link id, with no leading separator.
		if (headerStr == null)
		{
			return linkID;
		}
		return headerStr + HEADER_ROUTE_SEPERATOR_STR + linkID;
	}

	public String getCurrentLinkID(List<String> route)
	{
		String nextNodeID = getNextNode(route);
		if (nextNodeID != null)
		{
			return LinkRecord.getID(mainNodeID, nextNodeID);
		}
		return null;
	}

	public String getLocalFSCID()
	{
		return localFSCID;
	}

	/**
	 * Checks whether this FSC is the destination of the route and the
	 * <em>preceeding</em> node is outside the local sites.
	 * 
	 * @param currentRoute
	 *            The route to inspect
	 * @return boolean True if a site barrier was just crossed and this
	 *         <em>is</em> the ultimate destination, false otherwise
	 */
	public boolean didMultiSiteHop(List<String> currentRoute)
	{
		if (isDestination(currentRoute))
		{
			String previousNode = getPreviousNode(currentRoute);
			// A null previous node means this FSC is first in the route, so no hop was made.
			if (previousNode != null
			        && !localConfig.fmsenterprise
			                .isLocalSite(LinkRecord
			                        .getSiteIDFromNodeID(previousNode)))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks whether this FSC isn't the destination of the route and the
	 * <em>next</em> node is in a remote site.
	 * 
	 * @param currentRoute
	 *            The route to inspect
	 * @return boolean True if starting to cross a site barrier and this isn't
	 *         the ultimate destination, false otherwise
	 */
	public boolean attemptingMultiSiteHop(List<String> currentRoute)
	{
		// Are we the route destination?
		if (!isDestination(currentRoute))
		{
			String nextNode = getNextNode(currentRoute);
			if (nextNode != null
			        && localConfig.isRemoteSite(LinkRecord.getSiteIDFromNodeID(nextNode)))
			{
				return true;
			}
		}
		return false;
	}
}
