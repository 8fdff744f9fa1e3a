/*
 * Works out which FSC routes a request for an FSCTicketF100 ticket can take, and finds the local
 * transient volume a ticket points at. getRoutes reuses the caller's route when it has no
 * multi-site hop. Otherwise it picks target FSCs from the admin FSC or from the configuration's
 * transient-volume mappings, local or imported from the ticket's site, and passes them to the
 * shared FSCCommonRouter to build base routes. Every empty lookup ends in an FSCRoutingException
 * with code ERROR_NO_ROUTE_3. Volume lookups read a copy of the local FSC's transient volumes
 * taken when the router is built.
 */
package com.teamcenter.fms.servercache.ticket;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketF100;
import com.teamcenter.fms.ticket.InterfaceFSCRouter;
import com.teamcenter.mld.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Part of the FSC Service. Determine the target FSC and route using the Tickets and FSC Config Cache. <br/>
 * <br/>
 * Config data used: routes section, transient volumes section
 * 
 */
public class FSCF100Router implements InterfaceFSCRouter
{
    private static final Log LOGGER = Log4JHelper.getLogger(FSCF100Router.class);

    /**
     * Maps volume ID to store info, filled once in the constructor; getLocalFileStoreInfo reads
     * only this map, not the configuration.
     */
    private final HashMap<String, InterfaceFileStoreInfo> localFileStores = new HashMap<String, InterfaceFileStoreInfo>();
    private final FSCConfiguration localConfig;
    private final String localFSCID;
    private final FSC localFSC;
    private final String localSiteID;
    private final FSCCommonRouter commonRouter;

    /**
     * Names the resource kind in log lines and error messages.
     */
    private static final String RESOURCE_TYPE = "transientvolume";

    /**
     * Made protected so no empty constructor exists
     */
    @SuppressWarnings("unused")
    protected FSCF100Router()
    {
        // Any subclass calling this constructor fails at once, so every usable instance has its
        // final fields set by the two-argument constructor.
        throw new UnsupportedOperationException();
    }

    /**
     * Constructor for the FSC Router
     * 
     * @param config
     * @param routeHelper
     */
    public FSCF100Router(FSCConfiguration config, FSCCommonRouter routeHelper)
    {
        // config must already know its own FSC ID, because localFSC is dereferenced below; a
        // missing entry fails construction with a NullPointerException.
        this.localConfig = config;
        this.localFSCID = config.getLocalFSCID();
        this.localFSC = config.getFSC(localFSCID);
        this.localSiteID = config.fmsenterprise.getId();
        this.commonRouter = routeHelper;

        // putAll copies the entries, so volumes added to the FSC's map afterwards are not seen by
        // this router.
        localFileStores.putAll(localFSC.transientvolumes);
    }

    /**
     * {@inheritDoc}
     * @throws FSCRoutingException 
     */
    @Override
    public List<List<String>> getRoutes(FSCTicketCommon ticket, List<String> currentRoute) throws FSCRoutingException
    {
        // shortcut-- if the currentRoute size is > 0 then we know
        // if there needs to be a multi-site hop or not
        if (currentRoute != null && currentRoute.size() > 0 && !commonRouter.didMultiSiteHop(currentRoute))
        {
            // Reached when currentRoute is non-empty and commonRouter reports no multi-site hop:
            // the caller's route is returned as the only choice, and the ticket is not examined.
            List<List<String>> routesToFSC = new ArrayList<List<String>>();
            routesToFSC.add(currentRoute);
            return routesToFSC;
        }

        // Assumes the caller passes an FSCTicketF100; any other ticket type throws
        // ClassCastException here, before any routing work.
        FSCTicketF100 ticketF100 = (FSCTicketF100) ticket;
        String targetVolumeID = ticketF100.getVolumeID();
        String siteID = ticketF100.getSiteID();

        // check for multisite
        if (!this.localConfig.isLocalSite(siteID) && (ticket.isAdmin() == false || !"".equals(siteID)))
        {
            // Remote routing applies when the site is not local, except for an admin ticket with
            // an empty site ID, which falls through to local routing; a non-admin ticket for a
            // non-local site always goes remote.
            ArrayList<String> fscs;

            // if admin ticket, make sure the targetFSCs is only AdminFSC
            if (ticket.isAdmin())
            {
                // A remote admin ticket is sent only to its own admin FSC and ignores volume
                // imports; a null admin FSC is an error, not a fallback.
                String adminFSC = ticket.getAdminFSC();
                if (adminFSC == null)
                {
                    throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3
                            .getLocalizableMsg(localSiteID, "FSC", "null"),
                            "FSC null is not defined in the remote enterprise.");
                }
                fscs = new ArrayList<String>();
                fscs.add(adminFSC);
            }
            else
            {
                // Non-admin remote tickets go to the FSCs this configuration imports for that site
                // and transient volume.
                fscs = localConfig.getMultiSiteFSCImportsForTransientVolume(siteID, targetVolumeID);

                if (fscs == null || fscs.size() == 0)
                {
                    if (LOGGER.isError())
                        LOGGER.error("No FSCs defined for site: " + siteID + " " + RESOURCE_TYPE + ": "
                                + targetVolumeID);
                    throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3
                            .getLocalizableMsg(siteID, RESOURCE_TYPE, targetVolumeID),
                            "No FSCs defined for remote enterprise: " + siteID + " " + RESOURCE_TYPE + ": "
                                    + targetVolumeID);
                }
            }

            // Base routes are built against the remote siteID; unlike the local branch, an
            // FSCRoutingException from getBaseRoutes propagates unchanged.
            List<List<String>> allRoutesToFSC = commonRouter.getBaseRoutes(fscs, siteID);
            if (allRoutesToFSC == null || allRoutesToFSC.size() == 0)
            {
                throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3
                        .getLocalizableMsg(siteID, "FSC(s)", fscs.toString()),
                        "No route to remote enterprise: " + siteID + " FSC(s): " + fscs.toString());
            }

            // log all of the possible routes if we're in debug mode
            if (LOGGER.isDebug())
            {
                for (int j = 0; j < allRoutesToFSC.size(); j++)
                {
                    List<String> routeToFSC = allRoutesToFSC.get(j);
                    LOGGER.debug("FSCF100Router: Base multi-site route " + j + ": " + routeToFSC);
                }
            }
            return allRoutesToFSC;
        }

        // If its admin ticket without a volume, make sure the target list is only AdminFSC.
        ArrayList<String> targetFSCs;
        // An admin ticket with a null or empty volume ID targets its admin FSC; an admin ticket
        // that names a volume is routed by that volume like any other ticket.
        if (ticket.isAdmin() && (targetVolumeID == null || targetVolumeID.length() == 0))
        {
            String adminFSC = ticket.getAdminFSC();
            if (adminFSC == null)
            {
                throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3
                        .getLocalizableMsg(localSiteID, "FSC", "null"),
                        "FSC null is not defined in the local enterprise.");
            }
            targetFSCs = new ArrayList<String>();
            targetFSCs.add(adminFSC);
        }
        else
        {
            targetFSCs = this.localConfig.getFSCsForTransientVolume(targetVolumeID);

            if (targetFSCs == null || targetFSCs.size() == 0)
            {
                if (LOGGER.isError())
                    LOGGER.error("No FSCs defined for local site, " + RESOURCE_TYPE + ": " + targetVolumeID);
                throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3
                        .getLocalizableMsg(localSiteID, RESOURCE_TYPE, targetVolumeID),
                        "No FSCs defined for " + RESOURCE_TYPE + ": " + targetVolumeID);
            }
        }

        List<List<String>> routesToFSC = null;
        try
        {
            // A routing failure here becomes the same null result as an empty list, so both end in
            // the single local no-route error below, which lists the target FSCs.
            routesToFSC = this.commonRouter.getBaseRoutes(targetFSCs, localSiteID);
        }
        catch (FSCRoutingException e)
        {
            // if there isn't a route, routesToFSC stays null
            routesToFSC = null;
        }

        // No route to any of the target FSCs
        if (routesToFSC == null || routesToFSC.size() < 1)
        {
            throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3
                    .getLocalizableMsg(localSiteID, "FSC(s)", targetFSCs.toString()),
                    "No route to local enterprise, FSC(s): " + targetFSCs.toString());
        }

        // log all of the possible routes if we're in debug mode
        if (LOGGER.isDebug())
        {
            for (int i = 0; i < routesToFSC.size(); i++)
            {
                List<String> routeToFSC = routesToFSC.get(i);
                LOGGER.debug("FSCF100Router: Base route " + i + ": " + routeToFSC);
            }
        }
        return routesToFSC;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InterfaceFileStoreInfo getLocalFileStoreInfo(FSCTicketCommon ticket)
    {
        // Remote-site tickets get null without the cast; local ones also get null when their
        // volume ID is not among the transient volumes copied at construction.
        if (this.localConfig.isLocalSite(ticket.getSiteID()))
        {
            FSCTicketF100 ticketF100 = (FSCTicketF100) ticket;
            String volid = ticketF100.getVolumeID();

            return this.localFileStores.get(volid);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InterfaceFileStoreInfo getSpecificLocalFileStoreInfo(FSCTicketCommon ticket, String filestoreId)
    {
        // filestoreId is not used; same lookup as getLocalFileStoreInfo
        return getLocalFileStoreInfo(ticket);
    }

    /**
     * The quarantine volume of this FSC when one is configured, else the ticket's own local
     * volume; null for a remote site.
     */
    public InterfaceFileStoreInfo getQLocalFileStoreInfo(FSCTicketCommon ticket)
    {
        InterfaceFileStoreInfo retvol = null;
        if (localConfig.isLocalSite(ticket.getSiteID()))
        {
            retvol = localFSC.getQuarantineVolume();
            if (retvol == null)
            {
                retvol = getLocalFileStoreInfo(ticket);
            }
        }
        return retvol;
    }
}
