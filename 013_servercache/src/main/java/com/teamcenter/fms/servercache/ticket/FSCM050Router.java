package com.teamcenter.fms.servercache.ticket;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketM050;
import com.teamcenter.fms.ticket.InterfaceFSCRouter;
import com.teamcenter.mld.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * FSCM050Router routes requests for accesson file stores.
 */
public class FSCM050Router implements InterfaceFSCRouter
{
	/** logger */
	private static final Log LOGGER = Log4JHelper.getLogger(FSCM050Router.class);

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
    
	/** resource type of accesson file store */
    private static final String RESOURCE_TYPE = "accesson";
    
    /**
     * Do not use the default constructor!
     */
    protected FSCM050Router()
    {
    	// Always throws, so every instance has its configuration and routing helper set.
    	throw new UnsupportedOperationException();
    }

    /**
     * Constructor 
     * @param config FSCConfiguration
     * @param routeHelper FSCCommonRouter
     */
    public FSCM050Router(FSCConfiguration config, FSCCommonRouter routeHelper)
    {
        // Record the configuration
        localConfig = config;

        // Cache some useful values from the configuration
        localFSCID = config.getLocalFSCID();
        // The local FSC id must resolve to an FSC, because its accesson stores are copied below.
        localFSC = config.getFSC(localFSCID);
        // The local site id is cached and used for local lookups and for error messages.
        localSiteID = config.fmsenterprise.getId();
        
        // Record the common router helper
        commonRouter = routeHelper;
        
        // Record the local file stores
        localFileStores.putAll(localFSC.accessons);
    }
    
    /**
     * @param ticket ticket
     * @param currentRoute route
     * @return List of List String
     * @throws FSCRoutingException when routing failed
     * @see com.teamcenter.fms.ticket.InterfaceFSCRouter#getRoutes(com.teamcenter.fms.ticket.FSCTicketCommon, java.util.List)
     */
    public List<List<String>> getRoutes(FSCTicketCommon ticket, List<String> currentRoute)
    throws FSCRoutingException
    {
    	// A null filestore id means every accesson listed on the ticket is considered.
    	return getSpecificRoutes(ticket, currentRoute, null);
    }

    /**
     * @param ticket FSCTicketCommon
     * @param currentRoute List of String
     * @param filestoreId String 
     * @return list of routes
     * @throws FSCRoutingException when routing failed
     */
    private List<List<String>> getSpecificRoutes(FSCTicketCommon ticket, List<String> currentRoute, String filestoreId)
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
            // The ticket must be an FSCTicketM050 here, or this cast throws ClassCastException.
            FSCTicketM050 ticketM050 = (FSCTicketM050)ticket;

            // Try to get the FSC's that know about the requested volume.
            // Use the FSCs to get the route list of next hops.
            String siteID = ticketM050.getSiteID();
            // Holds either the single requested filestore id or all accessons on the ticket.
            String[] targetAccessOns;
            // A given filestore id narrows routing to that one store, even if the ticket lists
            // others.
            if (filestoreId != null)
            {
                // This routing instance is tied to a specific filestore id.
                targetAccessOns = new String[] {filestoreId};
            }
            else
            {
                // Since there is no filestore id specified, get all filestore ids
                // associated with the ticket.
                targetAccessOns = ticketM050.getAccessOns();
            }

            // Check if the ticket is for a remote enterprise
            if (!localConfig.isLocalSite(siteID) && (!ticket.isAdmin() || !"".equals(siteID)))
            {
                // Get a list of FSCs for the remote enterprise
                ArrayList<String> fscs = null;
                // An admin ticket names its target FSC directly, so the accesson lookup is
                // skipped.
                if (ticket.isAdmin())
                {
                    // The ticket is a FSCTicketAdmin
                    String adminFSC = ticket.getAdminFSC();
                    // A null admin FSC cannot be routed; the message prints the literal "null" as
                    // the name.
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
                    // A one-element list lets both paths share the getBaseRoutes call below.
                    fscs.add(adminFSC);
                }
                else
                {
                    // The remote lookup takes the site and the whole accesson list at once.
                    fscs = localConfig.getMultiSiteFSCImportsForAccessOnList(siteID, targetAccessOns);
                }
                
                // If we know where to send the ticket, determine a route to use.
                // If we don't know where to send the ticket, throw an exception
                if (fscs == null || fscs.size() ==0)
                {
                    // The accesson list is formatted once and shared by the log line and the
                    // exception text.
                    String accessonStr = FSCConstants.formatStringArray(targetAccessOns, true);
                    
                    // Repeats the enclosing test, so it is always true at this point.
                    if (fscs == null || fscs.size() ==0)
                    {
                        // The log line is built only when error logging is on; the exception is
                        // thrown either way.
                        if (LOGGER.isError())
                        {
                            StringBuilder message = new StringBuilder();
                            message.append("No FSCs defined for site: ");
                            message.append(siteID);
                            message.append(" ");
                            message.append(RESOURCE_TYPE);
                            message.append(": ");
                            message.append(accessonStr);
                            
                            LOGGER.error(message.toString());
                            
                        }
                        // This text goes into the exception, while the localizable message takes
                        // the site, resource type and accesson string as separate arguments.
                        StringBuilder localizableErrorMessage = new StringBuilder();
                        localizableErrorMessage.append("No FSCs defined for remote enterprise: ");
                        localizableErrorMessage.append(siteID);
                        localizableErrorMessage.append(" ");
                        localizableErrorMessage.append(RESOURCE_TYPE);
                        localizableErrorMessage.append(": ");
                        localizableErrorMessage.append(accessonStr);
                        throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(siteID, RESOURCE_TYPE, accessonStr), localizableErrorMessage.toString());
                    }
                }

                // A FSCRoutingException from getBaseRoutes is not caught here, unlike in the local
                // branch.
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

                // Remote routes are logged with their index, only at debug level.
                if (LOGGER.isDebug())
                {
                    for (int i=0; i<allRoutesToFSC.size(); i++)
                    {
                        List<String> routeToFSC = allRoutesToFSC.get(i);
                        LOGGER.debug("FSCM050Router: Base multi-site route " + i + ": " + routeToFSC);
                    }
                }
                // Return the full list of routes to the remote enterprise
                return allRoutesToFSC;
            }
            else // Site ID was the local site ID
            {
                // Get a list of FSCs for the local enterprise that handle the requested volume
                List<String> targetFSCs = null;
                // The admin FSC is used when the ticket has no accesson: the array is null or
                // empty, or its first entry is null or empty (an empty accesson field parses to "").
                // Entries after the first are not checked.
                if (ticket.isAdmin() && (targetAccessOns == null || targetAccessOns.length == 0 || targetAccessOns[0]== null || targetAccessOns[0].length() == 0))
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
                    // Only the local configuration is consulted; no match ends in the exception
                    // below.
                    targetFSCs = localConfig.getFSCsForAccessOnList(targetAccessOns);
                    if (targetFSCs == null || targetFSCs.size() == 0)
                    {
                        // The accesson list is formatted once for both the log line and the
                        // exception.
                        String accessonStr = FSCConstants.formatStringArray(targetAccessOns, true);
                        if (LOGGER.isError())
                        {
                            StringBuilder message = new StringBuilder();
                            message.append("No FSCs defined for local site, ");
                            message.append(RESOURCE_TYPE);
                            message.append(": ");
                            message.append(accessonStr);
                            LOGGER.error(message.toString());
                        }
                        StringBuilder localizableErrorMessage = new StringBuilder();
                        localizableErrorMessage.append("No FSCs defined for ");
                        localizableErrorMessage.append(RESOURCE_TYPE);
                        localizableErrorMessage.append(": ");
                        localizableErrorMessage.append(accessonStr);
                        throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(localSiteID, RESOURCE_TYPE, accessonStr), localizableErrorMessage.toString());
                    }
                }
    
                // Get a route to the FSCs in the local enterprise that handle the requested volume
                try
                {
                    // Routing errors are swallowed and reported as the single "No route to local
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
                        LOGGER.debug("FSCM050Router: Base route " + i + ": " + routeToFSC);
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
        
        // Remote-site tickets always yield null, because the map holds only local accesson stores.
        if (localConfig.isLocalSite(ticket.getSiteID()))
        {
            // The ticket must be an FSCTicketM050; the array must be non-null for the loop below.
            final String[] accessOns = ((FSCTicketM050)ticket).getAccessOns();

            String      accessonid;

            // Find a filestore that we know about that is in the ticket
            for (int i=0; i < accessOns.length; i++)
            {
                accessonid = accessOns[i];
                // The first accesson, in ticket order, that has a local store wins; later matches
                // are ignored.
                fileStore = localFileStores.get(accessonid);
                if (fileStore != null)
                {
                    return fileStore;
                }
            }
        }
        
        // Reached only with null: either the site is remote or no listed accesson is held locally.
        return fileStore;
    }

    /**
     * @param ticket FSCTicketCommon
     * @param filestoreId String
     * @return InterfaceFileStoreInfo
     */
    public InterfaceFileStoreInfo getSpecificLocalFileStoreInfo(FSCTicketCommon ticket, String filestoreId)
    {
        // A null filestore id falls back to the first-match search over all ticket accessons.
        if (filestoreId == null)
        {
            // Call the no filestoreid method.
            return getLocalFileStoreInfo(ticket);
        }
        
        // Stays null unless the requested id is both on the ticket and held locally.
        InterfaceFileStoreInfo fileStore = null;
        
        if (localConfig.isLocalSite(ticket.getSiteID()))
        {
            // Only ids listed on the ticket qualify, so a local store that is not on the ticket is
            // never returned.
            final String[] accessOns = ((FSCTicketM050)ticket).getAccessOns();

            String      accessonid;

            // Find a filestore that we know about that is in the ticket
            for (int i=0; i < accessOns.length; i++)
            {
                accessonid = accessOns[i];
                // A null entry in the accesson array would throw NullPointerException here,
                // because equals is called on the entry.
                if (accessonid.equals(filestoreId))
                {
                    fileStore = localFileStores.get(accessonid);
                    if (fileStore != null)
                    {
                        return fileStore;
                    }
                }
            }
        }
        
        // null means the site is remote, or the id is missing from the ticket or from the local
        // stores.
        return fileStore;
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
