/*
 * Builds one FSC's routing stack from its configuration and a shared link quarantine list, then
 * hands out the ticket router that matches a ticket's version. The constructor creates a route
 * handler, wraps it in a common router, and passes that one common router to the three
 * version-specific routers. After construction every field is final, and getRouterForTicket only
 * picks one of the prebuilt routers.
 */
package com.teamcenter.fms.servercache.routing;

import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.ticket.FSCF100Router;
import com.teamcenter.fms.servercache.ticket.FSCM050Router;
import com.teamcenter.fms.servercache.ticket.FSCv100Router;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.InterfaceFSCRouter;
import com.teamcenter.mld.logging.Log;

/**
 * 
 * Instances of this class provide the version specific ticket routers of an FSC.
 * An instance of FSCRouterManager is associated with a single FSC.
 */
public final class FSCRouterManager
{
    private final static Log LOGGER = Log4JHelper.getLogger(FSCRouterManager.class);

    private final String localFSCID;
    private final String localSiteID;

    private final FSCRouteHandler routeHandler;
    private final FSCCommonRouter routeHelper;

    private final InterfaceFSCRouter fscRouterM050;
    private final InterfaceFSCRouter fscRouterv100;
    private final InterfaceFSCRouter fscRouterF100;
    
    public static final boolean ROUTING_DEBUG = false;
    
    /*
     * Private, internal use constructor
     */
    private FSCRouterManager()
    {
        // Throwing here means the two-argument constructor is the only way to create an instance.
        throw new UnsupportedOperationException();
    }

    /*
     * Constructor to be used.
     */
    public FSCRouterManager(final FSCConfiguration config, LinkQuarantineList qlist)
    {
        // save FSCID of FSC running with this object
        localFSCID = config.getLocalFSCID();
        localSiteID = config.fmsenterprise.getId();

        // Create route handler and helper
        routeHandler = new FSCRouteHandler(config, qlist);
        // The common router takes the handler, so the handler has to be built first.
        routeHelper = new FSCCommonRouter(config, routeHandler);

        // Create version specific ticket routers
        fscRouterM050 = new FSCM050Router(config, routeHelper);
        // The M050, v100 and F100 routers all share the same routeHelper, so they route through
        // one handler and one quarantine list.
        fscRouterv100 = new FSCv100Router(config, routeHelper);
        fscRouterF100 = new FSCF100Router(config, routeHelper);

        // The routing table is only dumped when info logging is on, so building the dump costs
        // nothing otherwise.
        if(LOGGER.isInfo())
        {
            LOGGER.info("The routing system has been initialized for FSC '"+localFSCID+"' in site '"+localSiteID+"'.");
            routeHandler.dumpRoutingTable(LOGGER, "info");
        }
        
    }

    /**
     * Returns null when the ticket is null or its version is not one of the three known strings.
     * Callers must handle a null router.
     */
    public InterfaceFSCRouter getRouterForTicket(final FSCTicketCommon validTicket)
    {
        if(validTicket != null)
        {
            final String version = validTicket.getVersion();
            // The literal comes first in each comparison, so a null version falls through to null
            // and does not throw.
            if("v100".equals(version))
            {
                return fscRouterv100;
            }
            else if("M050".equals(version))
            {
                return fscRouterM050;
            }
            else if("F100".equals(version))
            {
                return fscRouterF100;
            }
        }
        return null;
    }


    public FSCCommonRouter getRouteHelper()
    {
        return routeHelper;
    }


    /**
     * @return the routeHandler
     */
    public FSCRouteHandler getRouteHandler()
    {
        return routeHandler;
    }
}
