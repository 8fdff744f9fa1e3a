package com.teamcenter.fms.clientcache.transact;

import com.teamcenter.fms.clientcache.ConfigTrigger;
import com.teamcenter.fms.clientcache.FCCConfigManager;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.FSCFailoverException;
import com.teamcenter.fms.clientcache.exception.ServerDownException;
import com.teamcenter.fms.clientcache.fsccomm.FSCConnectionManager;
import com.teamcenter.fms.clientcache.fsccomm.FSCDataReader;
import com.teamcenter.fms.config.AvailableFSC;
import com.teamcenter.fms.config.FCCConfiguration;

import java.util.Iterator;

/**
 * A stateless class which handles the details of FSC routing and failover.
 */
public final class TransactionRouter
{

     /**
      * Upper bound on restarts after a configuration change; with the first pass, up to four full
      * routing passes run.
      */
     private final static int MAXIMUM_CONFIG_CHANGE_RETRIES = 3;

     /**
      * Launch a transaction to or from an FSC
      * 
      * @param fcm
      *          The connection manager
      * @param trans
      *          The actual command to execute
      * @param tix
      *          The ticket
      * @param iHand
      *          The reply handler
      * @throws FSCFailoverException
      *           Soft failover
      * @throws ServerDownException
      *           Server down condition
      * @throws ClientRequestException
      *           A definitive and unrecoverable error has occurred, abort the operation
      */
     public static void routeTransaction(FSCConnectionManager fcm, InterfaceFSCTransaction trans, FCCTicket tix, ReplyHandler iHand) throws Exception
     {
          routeTransaction(fcm, trans, tix, iHand, 0);
     }

     /**
      * Launch a transaction to or from an FSC
      * 
      * @param fcm
      *          The connection manager
      * @param trans
      *          The actual command to execute
      * @param tix
      *          The ticket
      * @param iHand
      *          The reply handler
      * @param nestCounter
      *          The number of configuration change retries so far
      * @throws FSCFailoverException
      *           Soft failover
      * @throws ServerDownException
      *           Server down condition
      * @throws ClientRequestException
      *           A definitive and unrecoverable error has occurred, abort the operation
      */
     public static void routeTransaction(FSCConnectionManager fcm, InterfaceFSCTransaction trans, FCCTicket tix, ReplyHandler iHand, int nestCounter) throws Exception
     {
          // set up error state, the configuration, and the default configuration
          FCCConfiguration siteConfig = null;

          // Read afresh on each pass, so a retry after a configuration change uses the current
          // configuration.
          FCCConfiguration defaultConfig = FCCConfigManager.getActiveConfig();

          // The site configuration may be the default configuration itself; the identity check
          // below relies on that.
          siteConfig = FCCConfigManager.getSiteConfig(defaultConfig, tix.getSiteID());

          TransactionErrorState errorState = new TransactionErrorState();
          // The trigger records whether the site configuration changed while transactions ran on
          // it.
          ConfigTrigger siteTrig = new ConfigTrigger(siteConfig);

          // Default URI
          if (transactDefaultURI(fcm, trans, tix, siteConfig, siteTrig, errorState, iHand))
               return;

          // Site's Direct FSC Route...
          if (transactDirectFSCRouting(fcm, trans, tix, siteConfig, siteTrig, errorState, iHand))
               return;

          // When the site has no configuration of its own, its Available FSCs are the default
          // ones, tried below, so they are not tried twice.
          if (siteConfig != defaultConfig)
          {
               // Available FSCs with Site routing.  Try Site FSCs from the ticket...
               if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                    FCCLogger.trace("FSC: Trying Available FSCs for site " + tix.getSiteID() + "...");
               if (transactSiteAvailableFSCs(fcm, trans, siteConfig, siteTrig, errorState, iHand))
                    return;
          }

          // As a last resort, go to through the defaultSite Default FSCs
          if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
               FCCLogger.trace("FSC: Trying Available FSCs for default site...");

          // Made only here because the default pool is the first step run under the default
          // configuration.
          ConfigTrigger defaultTrig = new ConfigTrigger(defaultConfig);

          // Order is default URI, direct routes, site pool, then default pool; the first step that
          // returns true ends routing.
          if (transactDefaultAvailableFSCs(fcm, trans, defaultTrig, errorState, iHand))
               return;

          // No configuration change, retries exhausted or shutting down: we are done without downloading.
          if (!(defaultTrig.wasTriggered() || siteTrig.wasTriggered()) || nestCounter >= MAXIMUM_CONFIG_CHANGE_RETRIES || iHand.isShutdown())
          {
               // Throws the first recorded error, or a 408 when nothing was recorded; it never
               // returns normally.
               errorState.throwException();
               return; // this should never be hit
          }

          if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
          {
               StringBuffer sb = new StringBuffer();
               if (defaultTrig.wasTriggered())
                    sb.append("Default");
               if (siteTrig.wasTriggered())
                    sb.append("Site");
               // The level logged is the retry about to start, e.g. nestCounter 0 logs level 1.
               FCCLogger.warning(sb.toString() + " configuration change retry, level " + (nestCounter + 1) + ".");
          }

          // a configuration changed during the attempt, so retry with the current configuration
          routeTransaction(fcm, trans, tix, iHand, nestCounter + 1); // recursive retry goes top down
     }

     /**
      * Private method to launch a transaction to the FSC at the ticket's defaultURI
      * 
      * @param fcm
      *          The connection manager
      * @param trans
      *          The actual command to execute
      * @param tix
      *          The ticket
      * @param iHand
      *          The reply handler
      * @return  True = done, do not continue.  False = keep looking.
      * @throws FSCFailoverException
      *           Soft failover
      * @throws ServerDownException
      *           Server down condition
      * @throws ClientRequestException
      *           A definitive and unrecoverable error has occurred, abort the operation
      */
     private static boolean transactDefaultURI(FSCConnectionManager fcm, InterfaceFSCTransaction trans, FCCTicket tix, FCCConfiguration siteConfig, ConfigTrigger siteTrig, TransactionErrorState errorState, ReplyHandler iHand) throws Exception
     {
          FSCDataReader fdr = null;

          // The site configuration can turn off the ticket's default URI, sending routing straight
          // to the next step.
          if (siteConfig.isIgnoreDefaultURIs())
          {
               if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                    FCCLogger.trace("FSC: Ignoring default ticket URI due to configuration.  Failing over...");
               return false;
          }

          // Default URI
          String fscAddress = tix.getDefaultURI();
          
          // A null or empty default URI skips this step.
          if (fscAddress != null && fscAddress.length() > 0)
          {
               // Default URIs always use the default (non-LAN) connection.
               fdr = fcm.getServerCacheReader(fscAddress, false); // use the default WAN connection for default URIs
               if (fdr != null && !fdr.isDown())
               {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                         FCCLogger.trace("FSC: Trying the ticket's default URI (" + fscAddress + ")...");

                    // The result of this single FSC decides the step: false moves on to direct
                    // routing.
                    return transact(trans, fdr, iHand, siteTrig, errorState);
               }
               else
               {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                         FCCLogger.trace("FSC: This ticket's default URI FSC server is null or marked DOWN.  Failing over...");
                    return false;
               }
          }
          else
          {
               if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                    FCCLogger.trace("FSC: This ticket has no default URI.  Failing over...");
               return false;
          }
     }

     /**
      * Private method to launch a transaction to an FSC which the site configuration indicates should be used to access the volumes indicated in the ticket
      * 
      * @param fcm
      *          The connection manager
      * @param trans
      *          The actual command to execute
      * @param tix
      *          The ticket
      * @param iHand
      *          The reply handler
      * @return  True = done, do not continue.  False = keep looking.
      * @throws FSCFailoverException
      *           Soft failover
      * @throws ServerDownException
      *           Server down condition
      * @throws ClientRequestException
      *           A definitive and unrecoverable error has occurred, abort the operation
      */
     private static boolean transactDirectFSCRouting(FSCConnectionManager fcm, InterfaceFSCTransaction trans, FCCTicket tix, FCCConfiguration siteConfig, ConfigTrigger siteTrig, TransactionErrorState errorState, ReplyHandler iHand) throws Exception
     {
        // Direct routing is used only when the site configuration allows it.
        if (!siteConfig.isDirectFSCRouting())
          {
               if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                    FCCLogger.trace("FSC: Ignoring direct FSC routes due to configuration.  Failing over...");
               return false;
           }
     
          String[] volIDList = tix.getVolID();
          String strSiteID = tix.getSiteID();
          
          // use LAN connections when the primary Available FSC's transport is "lan", otherwise the default connection
          AvailableFSC primaryFSC = siteConfig.availablefscs.getFirst();
          // The first Available FSC decides LAN versus default transport for every direct route;
          // getFirst assumes the site lists at least one Available FSC.
          boolean asLan = "lan".equalsIgnoreCase(primaryFSC.transport);
     
          // Volumes are tried in ticket order, and each volume's routes in full, before the next
          // volume; shutdown stops both loops.
          for (int nVol = 0; nVol < volIDList.length && !iHand.isShutdown(); ++nVol)
          {
               String strVolID = volIDList[nVol];
     
               Iterator<String> fscAddresses = siteConfig.getFSCIteratorForResource(strVolID, strSiteID);
               // A volume with no route entry is skipped, not treated as an error.
               if (fscAddresses == null)
               {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                         FCCLogger.trace("FSC: Resource " + strVolID + " has no direct FSC routes.  Failing over...");
               }
               else
               {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                         FCCLogger.trace("FSC: Trying direct FSC routes for resource " + strVolID + " (if any)...");
     
                    while (fscAddresses.hasNext() && !iHand.isShutdown())
                    {
                         String fscAddress = fscAddresses.next();

                         if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                              FCCLogger.trace("FSC: Trying direct FSC route " + fscAddress + " for resource " + strVolID + "...");

                         // The first FSC whose transaction returns true ends all direct routing.
                         if (transactDirectFSC(fcm, trans, siteTrig, errorState, fscAddress, iHand, asLan))
                              return true;
                    } // end while
               }
          } // end for
          return false;
     }

     /**
      * Private method to launch a transaction to a designated direct FSC
      * 
      * @param fcm
      *          The connection manager
      * @param trans
      *          The actual command to execute
      * @param fscAddress
      *          The address of the direct FSC
      * @param iHand
      *          The reply handler
      * @return  True = done, do not continue.  False = keep looking.
      * @throws FSCFailoverException
      *           Soft failover
      * @throws ServerDownException
      *           Server down condition
      * @throws ClientRequestException
      *           A definitive and unrecoverable error has occurred, abort the operation
      */
     private static boolean transactDirectFSC(FSCConnectionManager fcm, InterfaceFSCTransaction trans, ConfigTrigger siteTrig, TransactionErrorState errorState, String fscAddress, ReplyHandler iHand, boolean asLan) throws Exception
     {
          // Blank route addresses are skipped so a bad entry does not stop the other routes.
          if (fscAddress != null && fscAddress.length() > 0)
          {
               FSCDataReader fdr = fcm.getServerCacheReader(fscAddress, asLan);
  
               // A reader marked down is skipped without a transaction, so it records no error.
               if (fdr != null && !fdr.isDown())
               {
                    return transact(trans, fdr, iHand, siteTrig, errorState);
               }
               else
               {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                         FCCLogger.trace("FSC: This direct FSC route is null or marked DOWN.  Failing over...");
                    return false;
               }
          }
          else
          {
               if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                    FCCLogger.trace("FSC: This direct FSC route has a null or empty address string.  Failing over...");
               return false;
          }
          
     }

     /**
      * Private method to launch a transaction to the pool of Available FSCs for a site
      * 
      * @param fcm
      *          The connection manager
      * @param trans
      *          The actual command to execute
      * @param siteConfig
      *          The site configuration
      * @param iHand
      *          The reply handler
      * @return  True = done, do not continue.  False = keep looking.
      * @throws FSCFailoverException
      *           Soft failover
      * @throws ServerDownException
      *           Server down condition
      * @throws ClientRequestException
      *           A definitive and unrecoverable error has occurred, abort the operation
      */
     private static boolean transactSiteAvailableFSCs(FSCConnectionManager fcm, InterfaceFSCTransaction trans, FCCConfiguration siteConfig, ConfigTrigger siteTrig, TransactionErrorState errorState, ReplyHandler iHand) throws Exception
     {
          FSCDataReader fdr = null;
          // Iteration order comes from reorderedIterator, not from configuration order.
          Iterator<AvailableFSC> siteFdrIter = siteConfig.availablefscs.reorderedIterator();
  
          while (siteFdrIter.hasNext() && !iHand.isShutdown())
          {
               AvailableFSC assignedFSC = siteFdrIter.next();
               // Each site FSC picks its own transport from its configured value, unlike direct
               // routes, which all follow the primary FSC.
               fdr = fcm.getServerCacheReader(assignedFSC.getAddress(), assignedFSC.transport.equalsIgnoreCase("lan"));
  
               // Shutdown is checked again after getting the reader, so no new transaction starts
               // once shutdown begins.
               if (fdr != null && !fdr.isDown() && !iHand.isShutdown())
               {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                         FCCLogger.trace("FSC: Trying site Available FSC " + fdr.getFSCAddress() + "...");
                    if (transact(trans, fdr, iHand, siteTrig, errorState))
                         return true;
               }
               else
               {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                         FCCLogger.trace("FSC: Site Available FSC is null or marked DOWN...");
               }
          }
          return false;
     }

     /**
      * Private method to launch a transaction to the pool of Available FSCs in the default site
      * 
      * @param fcm
      *          The connection manager
      * @param trans
      *          The actual command to execute
      * @param iHand
      *          The reply handler
      * @return  True = done, do not continue.  False = keep looking.
      * @throws FSCFailoverException
      *           Soft failover
      * @throws ServerDownException
      *           Server down condition
      * @throws ClientRequestException
      *           A definitive and unrecoverable error has occurred, abort the operation
      */
     private static boolean transactDefaultAvailableFSCs(FSCConnectionManager fcm, InterfaceFSCTransaction trans, ConfigTrigger defaultTrig, TransactionErrorState errorState, ReplyHandler iHand) throws Exception
     {
          FSCDataReader fdr = null;
          // The default pool is every reader the connection manager holds, not a list from the
          // site configuration.
          Iterator<FSCDataReader> fdrIter = fcm.getServerCacheReaders();
  
          while (fdrIter.hasNext() && !iHand.isShutdown())
          {
               fdr = fdrIter.next();
               if (fdr != null && !fdr.isDown() && !iHand.isShutdown())
               {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                         FCCLogger.trace("FSC: Trying default Available FSC " + fdr.getFSCAddress() + "...");
                    // Results here go to the default trigger, so a change to the default
                    // configuration can also start a retry.
                    if (transact(trans, fdr, iHand, defaultTrig, errorState))
                         return true;
               }
               else
               {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                         FCCLogger.trace("FSC: Default site Available FSC is null or marked DOWN...");
               }
          }
          return false;
     }

     /**
      * Private method to attempt an actual transaction
      * 
      * @param trans
      *          The transaction to execute
      * @param fdr
      *          The data reader to execute the transaction on
      * @param iHand
      *          The reply handler
      * @param trig
      *          The configuration trigger
      * @param errorState
      *          The error reporting object
      * @return  True = done, do not continue.  False = keep looking.
      * @throws ClientRequestException
      *           A definitive and unrecoverable error has occurred, abort the operation
      */
     private static boolean transact(InterfaceFSCTransaction trans, FSCDataReader fdr, ReplyHandler iHand, ConfigTrigger trig, TransactionErrorState errorState) throws Exception
     {
          try
          {
               // True ends routing; false means "no usable result here", and no error is recorded.
               return trans.perform(fdr, iHand, trig); // transaction completed!
          }
          catch (FSCFailoverException ffe)
          {
               // A soft failover leaves the reader usable; only the error is kept.
               errorState.setErrorState(ffe); // record soft failover and keep trying other FSCs
          }
          catch (ServerDownException sde)
          {
               // Only a server-down error marks the reader down, so later steps and retries skip
               // it.
               fdr.setDownFlag(true);
               errorState.setErrorState(sde); // if some other FSC comes through for us, disregard this so we don't throw an exception
          }
          // Any other exception is not caught here and leaves the router, ending routing at once.
          return false;
     }

}
