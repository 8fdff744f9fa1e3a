package com.teamcenter.fms.servercache.routing;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.mld.logging.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static-only helper that walks base routes and the resolved routes under each, collecting dead
 * links and driving a MultiRouteHandlerInterface until one route succeeds or every route has been
 * tried.
 */
public final class RouteInvocationHandler {
    private static Log logger = Log4JHelper.getLogger(RouteInvocationHandler.class);

    private RouteInvocationHandler() {
    }

    /**
     * Tries the routes for the given ticket, reporting progress to the given
     * listener. Intended for tests.
     *
     * @param callingMethodName        Used to assist in tracking calls down the call chain
     * @param requestedRoute           Either the route passed in on the request header, or null
     *                                 to use the routes for the ticket
     * @param ticket                   The ticket that is this request for
     * @param startingDeadLinks        A list of dead links that is only relevant for the current
     *                                 destination.
     * @param handler                  What is actually interested in the route information
     * @param fscReq                   An abstraction that encapsulates the request/requester.
     * @param quitOnSuccess            A success of an attempt will cause the method to stop and
     *                                 return to the caller/test
     * @param routeListener <br>
     *                                 The route informant. The AllRoutesFailedException alone
     *                                 is not good enough to determine why or how that result was determined.
     * @throws AllRoutesFailedException Signalling that for the given arguments, no good result
     *                                  was retrieved and all routes tried failed.
     */
    public static void tryAllRoutesTestOnly(final String callingMethodName,
                                            final List<String> requestedRoute,
                                            final FSCTicketCommon ticket,
                                            final String startingDeadLinks,
                                            final MultiRouteHandlerInterface handler,
                                            final FSCRequestContext fscReq,
                                            final boolean quitOnSuccess,
                                            final RouteListenerInterface routeListener)
            throws AllRoutesFailedException, FSCRoutingException, ClientStreamException,
            RemoteServerStreamException, RemoteRequestException {

        // Delegates straight to the private overload, so tests exercise the same loop production
        // callers use.
        tryAllRoutes(callingMethodName, requestedRoute, ticket, startingDeadLinks, handler,
                fscReq, quitOnSuccess, routeListener);
    }

    /**
     * @param callingMethodName Used to assist in tracking calls down the call chain
     * @param requestedRoute    Either the route passed in on the request header, or null
     *                          to use the routes for the ticket
     * @param ticket            The ticket that is this request for
     * @param startingDeadLinks A list of dead links that is only relevant for the current
     *                          destination.
     * @param handler           What is actually interested in the route information
     * @param fscReq            An abstraction that encapsulates the request/requester.
     * @throws AllRoutesFailedException Signalling that for the given arguments, no good result
     *                                  was retrieved and all routes tried failed.
     */
    public static void tryAllRoutes(final String callingMethodName,
                                    final List<String> requestedRoute,
                                    final FSCTicketCommon ticket,
                                    final String startingDeadLinks,
                                    final MultiRouteHandlerInterface handler,
                                    final FSCRequestContext fscReq)
            throws AllRoutesFailedException, FSCRoutingException, ClientStreamException,
            RemoteServerStreamException, RemoteRequestException {

        // Production callers always stop at the first success and report progress to no one.
        tryAllRoutes(callingMethodName, requestedRoute, ticket, startingDeadLinks, handler,
                fscReq, true, NOP_ROUTE_LISTENER);

    }

    /**
     * Tries the routes for the given ticket until one succeeds (or, when not
     * quitting on success, until all have been tried).
     *
     * @param callingMethodName        Used to assist in tracking calls down the call chain
     * @param requestedRoute           Either the route passed in on the request header, or null
     *                                 to use the routes for the ticket
     * @param ticket                   The ticket that is this request for
     * @param startingDeadLinks        A list of dead links that is only relevant for the current
     *                                 destination.
     * @param handler                  What is actually interested in the route information
     * @param fscReq                   An abstraction that encapsulates the request/requester.
     * @param quitOnSuccess            A success of an attempt will cause the method to stop and
     *                                 return to the caller/test
     * @param routeListener <br>
     *                                 The route informant. The AllRoutesFailedException alone
     *                                 is not good enough to determine why or how that result was determined.
     * @throws AllRoutesFailedException Signalling that for the given arguments, no good result
     *                                  was retrieved and all routes tried failed.
     */
    private static void tryAllRoutes(final String callingMethodName,
                                     final List<String> requestedRoute,
                                     final FSCTicketCommon ticket,
                                     final String startingDeadLinks,
                                     final MultiRouteHandlerInterface handler,
                                     final FSCRequestContext fscReq,
                                     final boolean quitOnSuccess,
                                     final RouteListenerInterface routeListener)
            throws AllRoutesFailedException, FSCRoutingException, ClientStreamException,
            RemoteServerStreamException, RemoteRequestException {
        FSCRequestContext.AuditInfo auditInfo;
        // Every exit path below must finish this audit exactly once, whether by returning,
        // rethrowing or throwing AllRoutesFailedException.
        auditInfo = fscReq.startNextSubordinateAudit(callingMethodName, ticket);
        String methodName = callingMethodName + "->RouteInvocationHandler.invokeFor()";
        List<List<String>> baseRoutes = null;
        try {
            // Both branches ask the ticket's router; a non-null requestedRoute is only passed
            // through to getRoutes, which then decides the base routes.
            if (requestedRoute == null) {
                baseRoutes = fscReq.getRouterManager().getRouterForTicket(ticket).getRoutes(ticket,
                        null);
                if (logger.isDebug()) {
                    logger.debug(methodName + ": Received the following " + baseRoutes.size()
                            + " base routes for the ticket");
                    for (int i = 0; i < baseRoutes.size(); i++) {
                        logger.debug("   " + i + ") " + baseRoutes.get(i));
                    }
                }
            } else {
                baseRoutes = fscReq.getRouterManager().getRouterForTicket(ticket).getRoutes(ticket,
                        requestedRoute);
                if (logger.isDebug()) {
                    logger.debug(methodName + ": Using the route off the header");
                    for (int i = 0; i < baseRoutes.size(); i++) {
                        logger.debug("   " + i + ") " + baseRoutes.get(i));
                    }
                }
            }
        } catch (FSCRoutingException e1) {
            if (logger.isError()) {
                logger.error(e1.getLogMsg());
            }
            // Routing failures while computing base routes close the audit with the exception's
            // error info before propagating, so no attempt is recorded.
            auditInfo.finish(e1.getErrorInfo());
            throw e1;
        }

        // The listener sees the full base route list before any attempt, letting a test map the
        // indexes reported later onto concrete routes.
        routeListener.setBaseRouteInfo(baseRoutes);
        Set<String> currentDeadLinks = new HashSet<String>();
        // Dead links start from the caller's header string and only grow, never shrink, for the
        // rest of this call.
        currentDeadLinks.addAll(FSCCommonRouter.parseList(startingDeadLinks));
        boolean multiSiteHopAttempt = false;
        boolean remoteLinkFailure = false;
        // Starts at -1 because it is incremented at the top of each pass, so the first base route
        // has index 0.
        int currentBaseRouteIndex = -1;
        for (List<String> currentBaseRoute : baseRoutes) {
            currentBaseRouteIndex++;
            if (logger.isDebug()) {
                logger.debug("CurrentBaseRoute - " + currentBaseRoute);
            }
            // Once any base route is seen as a multi-site hop the flag stays set, and it later
            // triggers the site-link checks.
            if (multiSiteHopAttempt == false) {
                if (fscReq.getRouterManager().getRouteHelper().attemptingMultiSiteHop(
                        currentBaseRoute)) {
                    multiSiteHopAttempt = true;
                }
            }
            List<List<String>> availableRoutes = null;
            try {
                availableRoutes = fscReq.getRouterManager().getRouteHelper().getAvailableRoutesForNextFSC(
                        currentBaseRoute, ticket);
                if (logger.isDebug()) {
                    logger.debug(methodName + ": Received the following "
                            + availableRoutes.size() + " resolved routes for base route: ");
                    for (int i = 0; i < availableRoutes.size(); i++) {
                        logger.debug("   " + i + ") " + availableRoutes.get(i));
                    }
                }
            } catch (FSCRoutingException e) {
                availableRoutes = null;
                if (logger.isWarn()) {
                    logger.warn(methodName + ": No resolved routes for base route: "
                            + currentBaseRoute);
                }
                String downGroupLink = fscReq.getRouterManager().
                        getRouteHelper().checkForDeadGroupLink(currentBaseRoute);

                if (downGroupLink != null) {
                    currentDeadLinks.add(downGroupLink);
                }
                if (multiSiteHopAttempt) {
                    String downMultiSiteLink = fscReq.getRouterManager().
                            getRouteHelper().checkForDeadSiteHopLink(currentBaseRoute);
                    if (downMultiSiteLink != null) {
                        currentDeadLinks.add(downMultiSiteLink);
                    }
                }
                continue;
            }
            routeListener.setCurrentBaseRouteInfo(currentBaseRouteIndex, availableRoutes);
            int availRouteIndex = -1;
            // The labelled block lets the remote-link-failure check leave without running more
            // statements in this pass; the outer loop still moves to the next base route.
            found:
            {
                for (final List<String> currentAvailableRoute : availableRoutes) {
                    availRouteIndex++;
                    routeListener.setCurrentAvaliableRouteIndex(availRouteIndex);
                    if (logger.isDebug()) {
                        logger.debug(methodName + ": Attempting resolved route " + availRouteIndex
                                + ": " + currentAvailableRoute);
                    }
                    try {
                        // The handler receives the dead links gathered so far as a header string,
                        // so the next server can avoid them.
                        handler.processARoute(currentAvailableRoute,
                                FSCCommonRouter.getHeaderString(currentDeadLinks));
                        // Dead links are reported on success too, because failures on earlier
                        // routes in this call still hold.
                        fscReq.getRouterManager().getRouteHelper().reportDownLinks(currentDeadLinks);
                        if (logger.isDebug()) {
                            logger.debug("Route processing finished. Down links - "
                                    + currentDeadLinks);
                        }
                        // When not quitting, a success only ends the call if it happened on the
                        // last resolved route of the last base route; otherwise later routes are
                        // still tried. If every later base route is then skipped or fails,
                        // AllRoutesFailedException is still thrown despite this success.
                        if (quitOnSuccess) {
                            auditInfo.finishOK();
                            return;
                        } else {
                            // Keep trying while any routes remain
                            if ((currentBaseRouteIndex + 1) < baseRoutes.size()
                                    || (availRouteIndex + 1) < availableRoutes.size()) {
                                continue;
                            } else {
                                auditInfo.finishOK();
                                return;
                            }
                        }
                    } catch (RemoteRequestException e) {
                        // Dead links the remote server reports travel back on the connection and
                        // are merged here so later attempts skip them.
                        List<String> deadLinks = FSCCommonRouter.parseList(e.getConnection().getDeadLinks());
                        if (deadLinks != null) {
                            currentDeadLinks.addAll(deadLinks);
                        }
                        // A link-down code from the remote server abandons only this base route's
                        // remaining resolved routes and moves on to the next base route.
                        if (e.getConnection().getFscErrorCode() ==
                                FSCConstants.ERROR_ROUTE_LINK_DOWN_1.errorCode) {
                            if (logger.isInfo()) {
                                logger.info("Remote server reported link down, aboring " +
                                        "alternate routes, trying alternate group links "
                                        + e.getMessage());
                            }
                            // skip the remaining routes of this base route
                            break;
                        } else {
                            // we are not retrying
                            if (logger.isInfo()) {
                                logger.info("RemoteRequestException, but was not link down, " +
                                        "aborting attempt of all other routes " + e.getMessage());
                            }
                            // Any other remote request error is treated as final: no further
                            // routes are tried and the exception reaches the caller.
                            fscReq.getRouterManager().getRouteHelper().reportDownLinks(
                                    currentDeadLinks);
                            auditInfo.finish(e.getConnection());
                            throw e;
                        }
                    } catch (RemoteServerFailException e) {
                        // An all-links-down reply takes the remote side's dead links; any other
                        // server failure marks only the link used by this route as dead.
                        if (e.getConnection().getFscErrorCode() ==
                                FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode) {
                            // Once set this flag is never cleared, so it also affects the check
                            // after every later base route.
                            remoteLinkFailure = true;
                            List<String> deadLinks = FSCCommonRouter.parseList(e.getConnection().getDeadLinks());
                            if (deadLinks != null) {
                                currentDeadLinks.addAll(deadLinks);
                            }
                        } else {
                            currentDeadLinks.add(fscReq.getRouterManager().getRouteHelper().
                                    getCurrentLinkID(currentAvailableRoute));
                        }
                        fscReq.getRouterManager().getRouteHelper().reportDownLinks(currentDeadLinks);
                        if (logger.isDebug()) {
                            logger.debug("continue on to next route - end " + currentAvailableRoute);
                        }
                        // The failed attempt closes its own audit and a fresh subordinate audit
                        // starts, so each route attempt is audited separately.
                        auditInfo.finish(e.getConnection());
                        auditInfo = fscReq.startNextSubordinateAudit(auditInfo);
                        // continue on
                    } catch (RemoteServerStreamException e) {
                        // Stream errors on either side end the whole call; dead links found so far
                        // are still reported first.
                        fscReq.getRouterManager().getRouteHelper().reportDownLinks(currentDeadLinks);
                        if (logger.isError()) {
                            logger.error("Unexpected Execption ", e);
                        }
                        auditInfo.finish(e.getErrorInfo().errorCode,
                                ExceptionCauseFinder.describeCause(e));
                        throw e;
                    } catch (ClientStreamException e) {
                        fscReq.getRouterManager().getRouteHelper().reportDownLinks(currentDeadLinks);
                        if (logger.isError()) {
                            logger.error("Unexpected Execption ", e);
                        }
                        auditInfo.finish(e.getErrorInfo().errorCode,
                                ExceptionCauseFinder.describeCause(e));
                        throw e;
                    }
                }
                if (logger.isDebug()) {
                    logger.debug("Routes exhausted - remote link failure - " + remoteLinkFailure);
                }
                if (remoteLinkFailure) {
                    if (logger.isDebug()) {
                        logger.debug("Remote link failure.");
                    }
                    break found;
                }
            }
        }// iterator over routes

        // With a multi-site hop, a dead site link derived from all base routes is added and
        // reported before the final failure.
        if (multiSiteHopAttempt) {
            String downSiteLink = fscReq.getRouterManager().getRouteHelper().
                    checkForDeadSiteLink(baseRoutes);
            if (downSiteLink != null) {
                currentDeadLinks.add(downSiteLink);
                fscReq.getRouterManager().getRouteHelper().reportDownLinks(currentDeadLinks);
            }
        }

        // Reaching here means no attempt returned: every base route was skipped, exhausted or
        // abandoned.
        FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ALL_LINKS_DOWN_1;
        String routesStr = baseRoutes.toString();
        String localizableMsg = specificErrorInfo.getLocalizableMsg(routesStr);
        String errorLogMsg = methodName + " All routes down: " + routesStr;
        if (logger.isError()) {
            logger.error(errorLogMsg);
        }
        if (logger.isDebug()) {
            logger.debug("All routes down - dead links - " + currentDeadLinks);
        }
        auditInfo.finish(specificErrorInfo.errorCode, localizableMsg);
        // The header string of accumulated dead links rides on the exception so a caller can pass
        // it on to other servers.
        throw new AllRoutesFailedException(specificErrorInfo,
                localizableMsg,
                errorLogMsg,
                FSCCommonRouter.getHeaderString(currentDeadLinks));

    }

    /**
     * By default tryAllRoutes informs no one of the routes being tried. A
     * test framework or a debugger that wishes to know can pass its own
     * listener instead.
     * <br>
     */
    public static final RouteListenerInterface NOP_ROUTE_LISTENER = new NopRouteListener();

    /**
     * Ignores every notification; used as the default so the loop never has to check for a null
     * listener.
     */
    private static final class NopRouteListener implements RouteListenerInterface {
        public void setBaseRouteInfo(List<List<String>> baseRoutes) {
        }

        public void setCurrentAvaliableRouteIndex(int availableRouteIndex) {
        }

        public void setCurrentBaseRouteInfo(int baseRouteIndex, List<List<String>> avaliableRoutes) {
        }
    }
}
