package com.teamcenter.fms.servercache.ticket;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.InterfaceFSCRouter;
import com.teamcenter.mld.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Router for volume and log volume file stores.
 */
public class FSCv100Router implements InterfaceFSCRouter
{
	/** logger */
	private static final Log LOGGER = Log4JHelper.getLogger(FSCv100Router.class);

	/** localFileStores local file stores */
    private final HashMap<String, InterfaceFileStoreInfo> localFileStores = new HashMap<String, InterfaceFileStoreInfo>();
	/** localConfig local configuration */
    private final FSCConfiguration localConfig;
	/** localFSCID local FSC ID */
    private final String localFSCID;
	/** localFSC local FSC */
    private final FSC localFSC;
	/** localSiteID local site ID */
    private final String localSiteID;
	/** commonRouter common router helper */
    private final FSCCommonRouter commonRouter;
    
    /** resource type of volume and log volume file stores */
    private static final String RESOURCE_TYPE = "volume/logvolume";
    
    /**
     * Do not use the default constructor!
     */
    protected FSCv100Router()
    {
    	// Always throws, so every instance has its configuration and routing helper set.
    	throw new UnsupportedOperationException();
    }

    /**
     * Constructor
     * @param config FSCConfiguration
     * @param routeHelper FSCCommonRouter
     */
    public FSCv100Router(FSCConfiguration config, FSCCommonRouter routeHelper)
    {
        // Record the configuration
        localConfig = config;

        // Cache some useful values from the configuration
        localFSCID = config.getLocalFSCID();
        // The local FSC id must resolve to an FSC, because its volumes and log volumes are copied
        // below.
        localFSC = config.getFSC(localFSCID);
        // The local site id is cached for local lookups and for error messages.
        localSiteID = config.fmsenterprise.getId();
        
        // Record the common router helper
        commonRouter = routeHelper;
        
        // Record the local file stores
        localFileStores.putAll(localFSC.volumes);
        // Log volumes share one map with volumes; on a duplicate id the log volume entry replaces
        // the volume entry.
        localFileStores.putAll(localFSC.logvolumes);
    }

    /**
     * @param ticket FSCTicketCommon
     * @param currentRoute List of String
     * @return list of routes
     * @throws FSCRoutingException when routing failed
     * @see com.teamcenter.fms.ticket.InterfaceFSCRouter#getRoutes(com.teamcenter.fms.ticket.FSCTicketCommon, java.util.List)
     */
    public List<List<String>> getRoutes(FSCTicketCommon ticket, List<String> currentRoute)
    throws FSCRoutingException
    {
        // Stays null until a branch assigns it; every path returns a non-empty list or throws.
        List<List<String>> routesToFSC = null;
        
        // If a route is already in progress and no multi-site hop was made,
        // keep using the current route
        if (currentRoute != null && currentRoute.size() > 0 && !commonRouter.didMultiSiteHop(currentRoute))
        {
            // The current route is wrapped as the only entry, so callers always get a list of
            // routes.
            routesToFSC = new ArrayList<List<String>>();
            routesToFSC.add(currentRoute);
            return routesToFSC;            
        }
        else
        {
            // The ticket must be an FSCTicketv100 here, or this cast throws ClassCastException.
            FSCTicketv100 ticketv100 = (FSCTicketv100)ticket;
    
            // Try to get the FSC's that know about the requested volume.
            // Use the FSCs to get the route list of next hops.
            String targetVolumeID = ticketv100.getVolumeID();
            // The site id selects the remote or local branch below.
            String siteID = ticketv100.getSiteID();
    
            // Check if the ticket is for a remote enterprise
            if (!localConfig.isLocalSite(siteID) && (!ticket.isAdmin() || !"".equals(siteID)))
            {
                // Get a list of FSCs for the remote enterprise
                ArrayList<String> fscs = null;
                // An admin ticket names its FSC directly, so no volume lookup is done.
                if (ticket.isAdmin())
                {
                    // The ticket is a FSCTicketAdmin
                    String adminFSC = ticket.getAdminFSC();
                    // A null admin FSC cannot be routed; the message prints the literal "null".
                    if (adminFSC == null)
                    {
                        // Failure
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append("FSC ");
                        errorMessage.append(adminFSC);
                        errorMessage.append(" is not defined in the remote enterprise.");
                        throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(localSiteID, "FSC", String.valueOf(adminFSC)), errorMessage.toString());
                    }
                    // Add the admin FSC name to an array for uniformity
                    fscs = new ArrayList<String>();
                    // A one-element list lets both paths share the getBaseRoutes call.
                    fscs.add(adminFSC);
                }
                else
                {
                    // The remote lookup covers both volumes and log volumes for this site and id.
                    fscs = localConfig.getMultiSiteFSCImportsForVolumeAndLogVolume(siteID, targetVolumeID);
                    
                    // If we know where to send the ticket, determine a route to use.
                    // If we don't know where to send the ticket, throw an exception
                    if (fscs == null || fscs.size() ==0)
                    {
                        // The log line is built only when error logging is on; the exception is
                        // thrown regardless.
                        if (LOGGER.isError())
                        {
                            StringBuilder message = new StringBuilder();
                            message.append("No FSCs defined for site: ");
                            message.append(siteID);
                            message.append(" ");
                            message.append(RESOURCE_TYPE);
                            message.append(": ");
                            message.append(targetVolumeID);
                            
                            LOGGER.error(message.toString());
                            
                        }
                        // This text goes into the exception, while the localizable message takes
                        // the site, resource type and volume as separate arguments.
                        StringBuilder localizableErrorMessage = new StringBuilder();
                        localizableErrorMessage.append("No FSCs defined for remote enterprise: ");
                        localizableErrorMessage.append(siteID);
                        localizableErrorMessage.append(" ");
                        localizableErrorMessage.append(RESOURCE_TYPE);
                        localizableErrorMessage.append(": ");
                        localizableErrorMessage.append(targetVolumeID);
                        throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(siteID, RESOURCE_TYPE, targetVolumeID), localizableErrorMessage.toString());
                    }
                }
                
                // A FSCRoutingException from getBaseRoutes propagates here; the local branch
                // catches it.
                final List<List<String>> allRoutesToFSC = commonRouter.getBaseRoutes(fscs, siteID);

                // Check that we were able to find a route
                if (allRoutesToFSC == null || allRoutesToFSC.size() == 0)
                {
                    // Failure
                    StringBuilder localizableErrorMessage = new StringBuilder();
                    localizableErrorMessage.append("No route to remote enterprise: ");
                    localizableErrorMessage.append(siteID);
                    localizableErrorMessage.append(" FSC(s): ");
                    localizableErrorMessage.append(String.valueOf(fscs));
                    throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(siteID, "FSC(s)", String.valueOf(fscs)), localizableErrorMessage.toString());
                }

                // Remote routes are logged with their index, at debug level only.
                if (LOGGER.isDebug())
                {
                    for (int i=0; i<allRoutesToFSC.size(); i++)
                    {
                        List<String> routeToFSC = allRoutesToFSC.get(i);
                        LOGGER.debug("FSCv100Router: Base multi-site route " + i + ": " + routeToFSC);
                    }
                }
                // Return the full list of routes to the remote enterprise
                return allRoutesToFSC;
            }
            else // Site ID was the local site ID
            {
                // Get a list of FSCs for the local enterprise that handle the requested volume
                List<String> targetFSCs = null;
                // The admin FSC is used only when the ticket has no volume id (null or empty).
                if (ticket.isAdmin() && (targetVolumeID == null || targetVolumeID.length() == 0))
                {
                    // The ticket is a FSCTicketAdmin
                    String adminFSC = ticket.getAdminFSC();
                    if (adminFSC == null)
                    {
                        // Failure
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append("FSC ");
                        errorMessage.append(adminFSC);
                        errorMessage.append(" is not defined in the local enterprise.");
                        throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(localSiteID, "FSC", String.valueOf(adminFSC)), errorMessage.toString());
                    }
                    // Add the admin FSC name to an array for uniformity
                    targetFSCs = new ArrayList<String>();
                    targetFSCs.add(adminFSC);
                }
                else
                {
                    // A single id is searched among both volumes and log volumes in the local
                    // configuration.
                    targetFSCs = localConfig.getFSCsForVolumeAndLogVolume(targetVolumeID);
                    
                    if (targetFSCs == null || targetFSCs.size() == 0)
                    {
                        if (LOGGER.isError())
                        {
                            StringBuilder message = new StringBuilder();
                            message.append("No FSCs defined for local site, ");
                            message.append(RESOURCE_TYPE);
                            message.append(": ");
                            message.append(targetVolumeID);
                            LOGGER.error(message.toString());
                        }
                        StringBuilder localizableErrorMessage = new StringBuilder();
                        localizableErrorMessage.append("No FSCs defined for ");
                        localizableErrorMessage.append(RESOURCE_TYPE);
                        localizableErrorMessage.append(": ");
                        localizableErrorMessage.append(targetVolumeID);
                        throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(localSiteID, RESOURCE_TYPE, targetVolumeID), localizableErrorMessage.toString());
                    }
                }
    
                // Get a route to the FSCs in the local enterprise that handle the requested volume
                try
                {
                    // Routing errors are swallowed and become the single "No route to local
                    // enterprise" exception below.
                    routesToFSC = commonRouter.getBaseRoutes(targetFSCs, localSiteID);
                }
                catch (FSCRoutingException e)
                {
                    // Ignore any routing errors
                    routesToFSC = null;
                }
    
                // Check at least one route to a FSC that handles the requested volume was found.
                if (routesToFSC == null || routesToFSC.size() < 1)
                {
                    // Failure
                    StringBuilder localizableErrorMessage = new StringBuilder();
                    localizableErrorMessage.append("No route to local enterprise, FSC(s): ");
                    localizableErrorMessage.append(String.valueOf(targetFSCs));
                    throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(localSiteID, "FSC(s)", String.valueOf(targetFSCs)), localizableErrorMessage.toString());
                }

                // Local routes are logged at debug level only, indexed from 0.
                if (LOGGER.isDebug())
                {
                    for (int i=0; i<routesToFSC.size(); i++)
                    {
                        List<String> routeToFSC = routesToFSC.get(i);
                        LOGGER.debug("FSCv100Router: Base route " + i + ": " + routeToFSC);
                    }
                }
                // For a ticket to a local volume, we need the full list of next hops
                return routesToFSC;
            }
        }
    }

    /**
     * @param ticket FSCTicketCommon
     * @return InterfaceFileStoreInfo
     */
    public InterfaceFileStoreInfo getLocalFileStoreInfo(FSCTicketCommon ticket)
    {
        InterfaceFileStoreInfo fileStore = null;
        // Remote-site tickets always yield null.
        if (localConfig.isLocalSite(ticket.getSiteID()))
        {
            final String volid = ((FSCTicketv100)ticket).getVolumeID();
            // A single lookup covers both volumes and log volumes, since both were merged into
            // this map.
            fileStore = localFileStores.get(volid);
        }
        return fileStore;
    }
    
    /**
     * @param ticket FSCTicketCommon
     * @param filestoreId String
     * @return InterfaceFileStoreInfo
     */
    public InterfaceFileStoreInfo getSpecificLocalFileStoreInfo(FSCTicketCommon ticket, String filestoreId)
    {
        // Call the no filestoreid method.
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
