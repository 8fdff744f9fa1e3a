package com.teamcenter.fms.servercache.routing;

import java.util.List;

/**
 * The route informant. The AllRoutesFailedException alone
 * is not good enough to determine why or how that result was determined.
 * <br>
 * So a listener interface to be notified of the route that is being processed
 * or about to be processed. Tests can use this information to
 * determine which route to fail or succeed. Debuggers, too.
 */
public interface RouteListenerInterface {
	/**
	 * Called once, before any attempt, with the complete base route list.
	 */
	void setBaseRouteInfo(List<List<String>> baseRoutes);
	/**
	 * Called for each base route that resolved, before its first resolved route is tried.
	 */
	void setCurrentBaseRouteInfo(int baseRouteIndex, List<List<String>> avaliableRoutes);
	/**
	 * Indexes into the list most recently given to setCurrentBaseRouteInfo.
	 */
	void setCurrentAvaliableRouteIndex(int availableRouteIndex);
}
