/*
 * Works out FSC routes for Z100 tickets and finds the local filestore a ticket names. The
 * constructor copies the local FSC's volumes, cloud volumes and log volumes into one map keyed by
 * id. getRoutes either keeps an existing route or asks the shared common router for base routes.
 * It picks the target FSCs by whether the ticket's site is local or foreign and whether it is an
 * admin ticket. The filestore lookups give a result only for local-site tickets and otherwise
 * return null.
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
import com.teamcenter.fms.ticket.FSCTicketZ100;
import com.teamcenter.fms.ticket.InterfaceFSCRouter;
import com.teamcenter.mld.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An router specific to @link{FSCTicketZ100} objects. Its responsibilities
 * are to create the routing information to be used in the @link{FSCTicketZ100}
 * objects that enter the local site. It also defines the local filestores and 
 * finds designated local filestores.
 */
public class FSCZ100Router implements InterfaceFSCRouter
{
   private static final Log LOGGER = Log4JHelper.getLogger(FSCZ100Router.class);
   /**
    * Local filestores (volumes, cloud volumes and log volumes) keyed by id.
    */  
   private final HashMap<String, InterfaceFileStoreInfo> localFileStores = new HashMap<String, InterfaceFileStoreInfo>();
   private final FSCConfiguration localConfig;
   private final String localFSCID;     // local FSC id in this FSC
   private final FSC localFSC;
   private final String localSiteID;
   private final FSCCommonRouter commonRouter;
   private static final String RESOURCE_TYPE = "volume/logvolume";  
   
   /**
    * Create a FSCZ100Router. Hidden, must have one
    * with fsc config passed in.
    * @throws UnsupportedOperationException
    */
   @SuppressWarnings("unused")
   protected FSCZ100Router() {
      // Throws so that no router can be built without a configuration, which every field depends
      // on.
      throw new UnsupportedOperationException();
   }
   
   /**
    * Create a FSCZ100Router.
    * @param config The FSC config, may not be null. 
    * @param routeHelper A util class to help with routing. May not be null.
    */
   public FSCZ100Router(FSCConfiguration config, FSCCommonRouter routeHelper) 
   {
      localConfig = config;
      localFSCID = config.getLocalFSCID();
      localFSC = config.getFSC(localFSCID);      
      localSiteID = config.fmsenterprise.getId();
      commonRouter = routeHelper;
      
      // The order of these putAll calls matters when ids repeat: a later map overwrites an earlier
      // one. If a log volume shares an id with a volume, the id maps to the log volume's info.
      localFileStores.putAll(localFSC.volumes);
      localFileStores.putAll(localFSC.cloudvolumes);
      localFileStores.putAll(localFSC.logvolumes);
   }
   
   // javadoc inherited
   @Override
   public List<List<String>> getRoutes(FSCTicketCommon ticket, List<String> currentRoute)
           throws FSCRoutingException
   {
      // A non-empty current route is reused only when no multi-site hop has been made. A null or
      // empty route, or one that crossed sites, gets a fresh route built from the ticket.
      if( currentRoute != null && currentRoute.size() > 0
    		&& !commonRouter.didMultiSiteHop(currentRoute))
      {
         // Route already exists for FSC transaction, keep original route.
         List<List<String>> routesToFSC = new ArrayList<List<String>>();
         routesToFSC.add(currentRoute);
         return routesToFSC;
      }
      else // Create route from the ticket's site and volume
      {
          List<List<String>> routesToFSC = null;
          // A ticket that is not an FSCTicketZ100 fails here with a ClassCastException before any
          // routing is done.
          FSCTicketZ100 ticketZ100 = (FSCTicketZ100)ticket;
          String targetVolumeID = ticketZ100.getVolumeID();          
          String siteID = ticketZ100.getSiteID();
        // The ticket counts as local when its site is the local site. An admin ticket whose site
        // id is the empty string also counts as local.
        if (localConfig.isLocalSite(siteID) || ( ticket.isAdmin() && "".equals( siteID ) ) ) // ticket is for this site
        {
            List<String> targetFSCs;
            // Only an admin ticket with a null or empty volume id goes straight to its admin FSC.
            // A non-admin ticket, even with an empty volume id, goes through the volume lookup
            // below.
            if (ticket.isAdmin() && ( targetVolumeID == null || targetVolumeID.length() == 0 ) )
            {
                String adminFSC = ticket.getAdminFSC();
                if (adminFSC == null)
                {
                    // The message names the FSC as "null" because the admin FSC id is missing.
                    throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, 
                            FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg( localSiteID, "FSC", "null" ), 
                            "FSC null is not defined in the local enterprise." );
                }
                targetFSCs = new ArrayList<String>();
                targetFSCs.add( adminFSC );
            }
            else // get fscs for volume
            {
                // Returns the FSCs serving the id as a volume or a log volume. A null or empty
                // list is reported as no route rather than returned.
                targetFSCs = localConfig.getFSCsForVolumeAndLogVolume(targetVolumeID);
                if ((targetFSCs == null) || (targetFSCs.size() == 0))
                {
                    if (LOGGER.isError())
                    {
                        LOGGER.error("No FSCs defined for local site, volume/logvolume: " + targetVolumeID);
                    }
                    throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, 
                                    FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(localSiteID, RESOURCE_TYPE, targetVolumeID),
                                    "No FSCs defined for volume/logvolume: " + targetVolumeID);
                }
            }
            // A routing failure here is turned into null so that the check below raises a single
            // no-route error. That error names the target FSCs, for example "[fscA, fscB]" through
            // the list's toString.
            try {
                routesToFSC = commonRouter.getBaseRoutes(targetFSCs, localSiteID);
            }
            catch (FSCRoutingException e)
            {
                routesToFSC = null;
            }                                            
            if (routesToFSC == null || routesToFSC.size() < 1)
            {
                throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, 
                                FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(localSiteID, "FSC(s)", targetFSCs.toString()),
                                "No route to local enterprise, FSC(s): " + targetFSCs.toString());
            }
                
            if (LOGGER.isDebug())
            {
                for(int i = 0; i < routesToFSC.size(); i++)
                {
                    List<String> routeToFSC = routesToFSC.get(i);
                    LOGGER.debug("FSCZ100Router: Base route " + i + ": " + routeToFSC);
                }
            }        
        }
        else // ticket is foreign, get target enterprise
        {
            List<String> fscs; // there may be multiple fscs for the specified volume
            // Unlike the local branch, a foreign admin ticket always uses its admin FSC, whether
            // or not it names a volume.
            if (ticket.isAdmin())
            {
                String fscid = ticket.getAdminFSC();
                if (fscid == null)
                {
                    throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, 
                            FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg( localSiteID, "FSC", "null" ), 
                            "FSC null is not defined in the remote enterprise." );
                }
                fscs = new ArrayList<String>();
                fscs.add( fscid );
            }
            else
            {
                // Looks up the FSCs imported for this remote site and volume or log volume. The
                // error below is reported against the remote site id, not the local one.
                fscs = localConfig.getMultiSiteFSCImportsForVolumeAndLogVolume(siteID, targetVolumeID);
                if ((fscs == null) || (fscs.size() == 0))
                {
                    if (LOGGER.isError())
                    {
                        LOGGER.error("No FSCs defined for site: " + siteID + " " + RESOURCE_TYPE + ": " + targetVolumeID);
                    }
                    throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, 
                            FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(siteID, RESOURCE_TYPE, targetVolumeID),
                            "No FSCs defined for remote enterprise: " + siteID + " " + RESOURCE_TYPE + ": " + targetVolumeID);
                }                
            }
 
            // Routes are built toward the ticket's remote site. Unlike the local branch, a
            // FSCRoutingException thrown here is passed on to the caller instead of being
            // replaced.
            routesToFSC = commonRouter.getBaseRoutes(fscs, siteID);
            if (routesToFSC == null || routesToFSC.size() == 0)
            {
                throw new FSCRoutingException(FSCConstants.ERROR_NO_ROUTE_3, 
                                FSCConstants.ERROR_NO_ROUTE_3.getLocalizableMsg(siteID, "FSC(s)", fscs.toString()),
                                "No route to remote enterprise: " + siteID + " FSC(s): " + fscs.toString());
            }

            if (LOGGER.isDebug())
            {
                for(int i = 0; i < routesToFSC.size(); i++)
                {
                    List<String> routeToFSC = routesToFSC.get(i);
                    LOGGER.debug("FSCZ100Router: Base multi-site route " + i + ": " + routeToFSC);
                }
            }
        }
        // Reached only with a non-empty route list, because every empty or null outcome above
        // throws.
        return routesToFSC;
      }
   }

   // javadoc inherited
   @Override
   public InterfaceFileStoreInfo getLocalFileStoreInfo(FSCTicketCommon ticket)
   {
      InterfaceFileStoreInfo retvol = null;
      // A ticket from another site gets null. A local ticket whose volume id is not in the map
      // also gets null.
      if (localConfig.isLocalSite(ticket.getSiteID()))
      {
         String volid = ((FSCTicketZ100)ticket).getVolumeID();
         retvol = localFileStores.get(volid);
      }
      return retvol;
   }
   
   @Override
    public InterfaceFileStoreInfo getSpecificLocalFileStoreInfo( FSCTicketCommon ticket, String filestoreId )
    {
       // The filestoreId argument is ignored, so the result is the same as getLocalFileStoreInfo
       // for the ticket.
       return getLocalFileStoreInfo( ticket );
    }

   // javadoc inherited
   @Override
   public InterfaceFileStoreInfo getQLocalFileStoreInfo(FSCTicketCommon ticket)
   {
      InterfaceFileStoreInfo retvol = null;
      
      if (localConfig.isLocalSite(ticket.getSiteID()))
      {
         // The local FSC's quarantine volume takes priority. The ticket's own volume is looked up
         // only when no quarantine volume is set, and that lookup may still give null.
         retvol = localFSC.getQuarantineVolume();
         if (retvol == null)
         {
             String volid = ((FSCTicketZ100)ticket).getVolumeID();
             retvol = localFileStores.get(volid);
         }
      }
      return retvol;
   }
   
}
