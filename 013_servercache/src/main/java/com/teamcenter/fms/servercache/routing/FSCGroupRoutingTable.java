package com.teamcenter.fms.servercache.routing;

import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.FSCGroup;
import com.teamcenter.fms.config.GroupRoute;
import com.teamcenter.fms.config.MultiSiteImport;
import com.teamcenter.fms.config.PriorityList;
import com.teamcenter.fms.config.RouteThrough;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Priority-ordered routes from this FSC's group to every other group in the local site and to
 * every multisite import target, keyed by destination nodeid and built once in the constructor.
 */
public class FSCGroupRoutingTable
{
	private final String sourceFSCID;

	private final String sourceGroup;

	private final String sourceSiteID;

	private final String sourceNode;

	// We need to keep this reference around for updating/resolving raw nodes
	// into nodes (site/group --> site/group:site).
	private final FSCConfiguration localConfig;

	// routes keyed by destination nodeid
	private final HashMap<String, PriorityList<Route>> groupRoutes = new HashMap<String, PriorityList<Route>>();

	/**
	 * Single-digit indexes get an extra space in toString so the numbered lines stay aligned.
	 */
	private static final int TEN = 10;

	/**
	 * <i>privatized to prevent default constructor use</i>
	 */
	private FSCGroupRoutingTable()
	{
		throw new UnsupportedOperationException();
	}

	public FSCGroupRoutingTable(FSCConfiguration config,
	        Map<String, LinkRecord> allLinks)
	{
		sourceFSCID = config.getLocalFSCID();
		// Throws if the local FSC has no group, because getFSCGroupForFSC's result is used without
		// a null check.
		sourceGroup = config.getFSCGroupForFSC(sourceFSCID).getId();
		sourceSiteID = config.fmsenterprise.getId();
		sourceNode = LinkRecord.getNodeID(sourceFSCID, sourceSiteID);

		localConfig = config;

		generateRoutingTable(config, allLinks);
	}

	/***
	 * This is a helper method for the code that is creating the routing table.
	 * It's not meant for general use. it's also not very efficient.
	 * 
	 * @param priority
	 *            - int - ordinal priority of the route
	 * @param newRoute
	 *            - Route - route to be added
	 */
	private void addRoute(int priority, Route newRoute)
	{
		if (newRoute == null || newRoute.size() == 0)
		{
			throw new IllegalArgumentException(
			        "newRoute can not be null or "
			                + "contain 0 elements");
		}
		String destination = newRoute.getDestination();
		// A route with no destination is dropped without error.
		if (destination != null)
		{
			PriorityList<Route> routeList = groupRoutes.get(destination);

			if (routeList == null)
			{
				routeList = new PriorityList<Route>();
				groupRoutes.put(destination, routeList);
			}

			// Several routes may share one priority; PriorityList decides their order.
			routeList.add(priority, newRoute);
		}
	}

	/***
	 * This is a helper method for the code that is creating the routing table.
	 * It's not meant for general use. it's also not very efficient.
	 * <p>
	 * The raw route info must be pre-processed first, if necessary.
	 * 
	 * @param priority
	 *            - int - ordinal priority of the route
	 * @param routeArray
	 *            - List - route to be added
	 */
	private void addRoute(int priority, List<String> routeArray,
	        Map<String, LinkRecord> allLinks)
	{
		// The next line assumes the routeArray will only be used for
		// this route.
		addRoute(priority, new Route(routeArray, allLinks));
	}

	/***
	 * Get the live Routes for a specified group name on a specified site.
	 * 
	 * @param destGroup
	 *            - String - name of the group for the destination
	 * @param destSite
	 *            - String - name of the site for the destination
	 * @param allAvailable
	 *            - boolean - return all live routes instead of only the first
	 * @return the live routes, or null if there are none
	 */
	public List<Route> getGroupRoute(String destGroup,
	        String destSite, boolean allAvailable)
	{
		if (destGroup == null || destSite == null)
		{
			throw new IllegalArgumentException(
			        "getGroupRoute: Invalid destination passed.");
		}

		// are we trying to route to a site?

		String destNodeID = LinkRecord.getNodeID(destSite, destSite);

		PriorityList<Route> routes = groupRoutes.get(destNodeID);

		if (routes == null)
		{
			// we must be trying to route to a different group...

			destNodeID = LinkRecord.getNodeID(destGroup, destSite);
			routes = groupRoutes.get(destNodeID);

			if (routes == null)
			{
				return null; // nope!
			}
		}
		// Add only ALIVE routes to the returned list
		List<Route> liveRoutes = new ArrayList<Route>();
		// Routes are checked in the order the priority list produces, so with allAvailable false
		// the result is the single best live route.
		for (Route aRoute : routes.getReorderedList())
		{
			if (aRoute.checkRouteState() == Route.STATE.Alive)
			{
				liveRoutes.add(aRoute);
				if (!allAvailable)
				{
					return liveRoutes;
				}
			}
		}

		// Returns null rather than an empty list when no route is alive.
		if (liveRoutes.isEmpty())
		{
			return null;
		}
		return liveRoutes;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("");

		sb.append("Routing Table:\n");
		sb.append("Source FSC Group: " + sourceGroup + "\n\n");

		// Sorted keys make the dump order repeatable.
		for (String destNodeID : new TreeSet<String>(groupRoutes
		        .keySet()))
		{
			PriorityList<Route> routesList = groupRoutes.get(destNodeID);
			ArrayList<Route> routeList = routesList.getOriginalList();
			sb.append("Destination: " + destNodeID + "\n");
			for (int i = 0; i < routeList.size(); i++)
			{
				Route route = routeList.get(i);
				if (i < TEN)
				{
					sb.append(" ");
				}
				sb.append("   " + i + ") ");

				if (route == null)
				{
					sb.append("-null-\n");
				}
				else
				{
					sb.append(route.toString() + "\n");
					sb.append("       State: "
					        + route.checkRouteState().toString()
					        + "\n");
				}
			}
		}

		return sb.toString();
	}

	public Set<String> getDeadGroupRoutes()
	{
		Set<String> results = new HashSet<String>();

		for (Map.Entry<String, PriorityList<Route>> entry : groupRoutes
		        .entrySet())
		{
			ArrayList<Route> routeList = entry.getValue()
			        .getOriginalList();
			boolean alive = false;
			for (Route route : routeList)
			{
				if (route.checkRouteState() == Route.STATE.Alive)
				{
					alive = true;
					break;
				}
			}
			// A destination whose routes are all not alive counts as dead; getAliveGroupRoutes
			// returns the complementary keys.
			if (!alive)
			{
				results.add(entry.getKey());
			}
		}
		return results;
	}

	public Set<String> getAliveGroupRoutes()
	{
		Set<String> results = new HashSet<String>();

		for (Map.Entry<String, PriorityList<Route>> entry : groupRoutes
		        .entrySet())
		{
			ArrayList<Route> routeList = entry.getValue()
			        .getOriginalList();
			for (Route route : routeList)
			{
				if (route.checkRouteState() == Route.STATE.Alive)
				{
					results.add(entry.getKey());
					break;
				}
			}
		}
		return results;
	}

	/***
	 * This method builds the table by pulling the routing information out of
	 * the config object and parsing it for use in other methods.
	 * 
	 * @param config
	 *            The config object
	 * @param allLinks
	 *            All known links
	 */
	private void generateRoutingTable(FSCConfiguration config,
	        Map<String, LinkRecord> allLinks)
	{
		String localFSCID = config.getLocalFSCID();
		String localFSCGroup = config.getFSCGroupForFSC(localFSCID)
		        .getId();

		String localSiteID = config.fmsenterprise.getId();

		FSCGroup group = config.getFSCGroup(localFSCGroup);

		HashMap<String, GroupRoute> groupRouteConfigElems = group
		        .getGroupRoutes();

		HashMap<String, FSCGroup> allGroups = config.getAllFSCGroups();

		// sorted to control the order of the calculated routes.
		for (String destGroup : new TreeSet<String>(allGroups
		        .keySet()))
		{
			boolean directRouteToGroup = true;
			String destNode = LinkRecord.getNodeID(destGroup,
			        localSiteID);

			// No route is built to this FSC's own group.
			if (!destGroup.equals(localFSCGroup))
			{
				GroupRoute groupRoute = groupRouteConfigElems
				        .get(destGroup);

				if (groupRoute != null)
				{
					PriorityList<RouteThrough> routeThroughs = groupRoute.routethroughs;

					if (routeThroughs.size() > 0)
					{
						directRouteToGroup = false;
						for (RouteThrough routeThrough : routeThroughs
						        .getOriginalList())
						{
							List<String> routeList = routeThrough
							        .parseRoute();

							// Entries that are neither sites nor groups are dropped; if none are
							// left, the route falls back to a direct route at the same priority.
							routeList = updateRawRouteToNodes(routeList);

							if (routeList != null)
							{
								// The configured hops are wrapped with the source and destination,
								// so [gA] becomes [source, gA:site, dest].
								routeList.add(0, sourceNode);
								routeList.add(destNode);

								this.addRoute(routeThrough.priority,
								        routeList, allLinks);
							}
							else
							{
								// try to just do a simple route
								this.addRoute(routeThrough.priority,
								        directRoute(sourceNode,
								                destNode),
								        allLinks);
							}
						}
					}
				}
				if (directRouteToGroup)
				{
					this.addRoute(0, directRoute(sourceNode,
					        destNode), allLinks);
				}
			}
		}

		Map<String, MultiSiteImport> allMultiSites = config
		        .getMultisiteImports();
		if (allMultiSites != null)
		{
			for (String destSite : new TreeSet<String>(
			        allMultiSites.keySet()))
			{
				boolean directRouteToSite = true;
				// Sites use the site id for both parts of the nodeid, the form getGroupRoute looks
				// up first.
				String destNode = LinkRecord.getNodeID(destSite,
				        destSite);
				GroupRoute groupRoute = groupRouteConfigElems
				        .get(destSite);
				if (groupRoute != null)
				{
					PriorityList<RouteThrough> routeThroughs = groupRoute.routethroughs;
					if (routeThroughs.size() > 0)
					{
						directRouteToSite = false;
						for (RouteThrough routeThrough : routeThroughs
						        .getOriginalList())
						{
							List<String> routeList = routeThrough
							        .parseRoute();

							routeList = updateRawRouteToNodes(routeList);

							if (routeList != null)
							{
								routeList.add(0, sourceNode);
								routeList.add(destNode);

								this.addRoute(routeThrough.priority,
								        routeList, allLinks);
							}
							else
							{
								// try to just do a simple route
								this.addRoute(routeThrough.priority,
								        directRoute(sourceNode,
								                destNode),
								        allLinks);
							}
						}
					}
					else
					{
						// A GroupRoute with no route-throughs adds a direct route here, and
						// directRouteToSite is still true, so a second identical priority-0 direct
						// route is added below.
						this.addRoute(0, directRoute(sourceNode,
						        destNode), allLinks);
					}
				}
				if (directRouteToSite)
				{
					this.addRoute(0, directRoute(sourceNode,
					        destNode), allLinks);
				}
			}
		}
	}

	/**
	 * This is a helper method for creating the routing table. This is NOT for
	 * use outside the class. This is the same as a direct route between two
	 * entities. Therefore, the given source and destination should be valid
	 * FSC/Site or FSCGroup/Site combinations. Neither can be null.
	 * 
	 * @param src
	 *            - the source routing entity
	 * @param dest
	 *            - the destination routing entity
	 * @return - a route record to go from the source to the destination using
	 *         no intermediate hops
	 */
	private List<String> directRoute(String src, String dest)
	{
		ArrayList<String> routeArray = new ArrayList<String>();

		routeArray.add(src);
		routeArray.add(dest);

		return routeArray;
	}

	/**
	 * Converts raw route entries (sites and groups) into nodeids.
	 *
	 * @param routeArray
	 *            List<String> [in] route (site, group, or nodeid)
	 * @return List<String> route to be used List of nodeids -or- NULL if error
	 */
	private List<String> updateRawRouteToNodes(List<String> routeArray)
	{
		if (routeArray == null)
		{
			return null;
		}

		List<String> updatedRoute = new ArrayList<String>();

		for (String rawNode : routeArray)
		{
			// Site ids are kept as given, while group ids are qualified with the local site.
			if (localConfig.isSite(rawNode))
			{
				// would be a strange config indeed to have a site
				// "target"...
				// but...
				updatedRoute.add(rawNode);
			}
			else if (localConfig.isGroup(rawNode))
			{
				updatedRoute.add(LinkRecord.getNodeID(rawNode,
				        sourceSiteID));
			}
		}
		if (updatedRoute.size() > 0)
		{
			return updatedRoute;
		}
		return null;
	}
}
