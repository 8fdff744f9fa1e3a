/*
 * Keeps the set of FSC data readers and a background loop that reconnects any that go down.
 * Readers listed in the configuration are built once in the constructor, while readers for other
 * addresses are created on demand by getServerCacheReader and kept in transientList. runInternal
 * retries down readers every five seconds until shutdown() sets the shutdown flag and wakes its
 * wait. The status methods report each reader as active or down, configured readers first, then
 * transient ones.
 */
package com.teamcenter.fms.clientcache.fsccomm;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.requests.LocalizationHandler;
import com.teamcenter.fms.config.AvailableFSC;
import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.config.PriorityList;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

public class FSCConnectionManager extends BaseProcessor
{
   private final PriorityList<FSCDataReader> fdrList;
   private final ArrayList<FSCDataReader> dataReaders;       // original FSC list
   private final ArrayList<FSCDataReader> transientList;    // dynamic list
   private final CacheManager cm;

   /**
    * These are static, so each new instance overwrites the values read by any earlier one, and the
    * static getters return whatever was read last.
    */
   private static long wanFactor;
   private static int maxSources;
   private final FCCConfiguration config;
   private long filesDownloaded;

   // Interval in milliseconds between attempts to reconnect down FSCs.
   private static final int RECONNECT_TIME = 5000;
   /**
    * Compression setting given to every transient reader created by getServerCacheReader.
    */
   private static boolean compressTransient;

   public FSCConnectionManager(final String aName, final InterfaceThreadManager mgr, final CacheManager cMgr,
         final FCCConfiguration fccConfig)
   {
      super(aName, mgr);
      cm = cMgr;
      config = fccConfig;

      fdrList = new PriorityList<FSCDataReader>();

      // Must run before dataReaders is taken from fdrList so that the configured readers are
      // included in it.
      readProperties();
      dataReaders = fdrList.getOriginalList();
      transientList = new ArrayList<FSCDataReader>();
      // Must come after dataReaders and transientList are set, because getServerCacheReader
      // iterates both of them.
      readPropertiesPartTwo();
      filesDownloaded = 0;
   }

   private void readProperties()
   {
      // Only the keys named here are read; parsing is left to ConfigValueParser.
      wanFactor = ConfigValueParser.parseLong(config.getDefaultsValue("FCC_WebRaidThreshold"));
      maxSources = ConfigValueParser.parseInt(config.getDefaultsValue("FCC_MaxWANSources"));
      compressTransient = ConfigValueParser.parseBoolean(config
            .getDefaultsValue("FCC_CompressTransientData"));

      final Iterator<AvailableFSC> assigned = config.availablefscs.originalIterator();
      while (assigned.hasNext())
      {
         final AvailableFSC anAvailableFSC = assigned.next();
         // The literal comes first, so a null compression value just means no gzip.
         final boolean gzip = "gzip".equalsIgnoreCase(anAvailableFSC.compression);
         // The transport name is compared ignoring case; any value other than "lan" gets a WAN
         // reader.
         if (anAvailableFSC.transport.equalsIgnoreCase("lan"))
         {
            fdrList.add(anAvailableFSC.priority,
                  new FSCLanReader(cm, anAvailableFSC.getAddress(), gzip));
         }
         else
         {
            fdrList.add(anAvailableFSC.priority,
                  new FSCWanReader(cm, anAvailableFSC.getAddress(), gzip));
         }
      }
   }

   private void readPropertiesPartTwo()
   {
      final AvailableFSC primaryFSC = config.availablefscs.getFirst();
      // The primary FSC's transport decides whether every direct URI becomes a LAN or a WAN
      // reader.
      final boolean asLan = "lan".equalsIgnoreCase(primaryFSC.transport);
      if (config.directfscuris != null)
      {
         for (final PriorityList<String> localResourceList : config.directfscuris.values())
         {
            final Iterator<String> uriIterator = localResourceList.originalIterator();
            while (uriIterator.hasNext())
            {
               final String uri = uriIterator.next();
               // Called only to register the URI: one that matches a configured or existing
               // transient reader creates nothing new, so a URI listed twice gives one reader.
               getServerCacheReader(uri, asLan);
            }
         }
      }
   }

   /**
    * Periodically tries to restore down FSC readers until shutdown.
    */
   @Override
   public void runInternal()
   {
      if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
      {
         FCCLogger.info(Thread.currentThread().getName() + " starting...");
      }

      try
      {
         while (!super.isShutdown())
         {
            restoreAll();
            try
            {

               // wait() needs this monitor; shutdown() calls notifyAll() under the same monitor so
               // the loop wakes at once instead of after RECONNECT_TIME.
               synchronized (this)
               {
                  wait(RECONNECT_TIME);
               }

            }
            catch (final InterruptedException ie)
            {
            }
         }
      }
      catch (final Throwable e)
      {
         // Any throwable ends the reconnect loop for good; it is printed and logged, not rethrown.
         e.printStackTrace();
         if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
         {
            FCCLogger.log(Level.SEVERE, Thread.currentThread().getName() + " shut down: ", e);
         }
      }

      if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
      {
         FCCLogger.info(Thread.currentThread().getName() + " is shutdown.");
      }
   }

   private void restoreAll()
   {
      if (dataReaders != null)
      {
         // Every down configured reader gets one reconnect attempt per pass, without locking this
         // list.
         for (final FSCDataReader thisFdr : dataReaders)
         {
            if (thisFdr.isDown())
            {
               if (thisFdr.reconnect())
               {
                  FCCLogger.event("FSC '" + thisFdr.getFSCAddress() + "' has been restored.");
               }
            }
         }
      }
      // Locked because getServerCacheReader may add to this list from another thread during the
      // loop.
      synchronized (transientList)
      {
         for (final FSCDataReader thisFdr : transientList)
         {
            if (thisFdr.isDown())
            {
               if (thisFdr.reconnect())
               {
                  FCCLogger.event("FSC '" + thisFdr.getFSCAddress() + "' has been restored.");
               }
               // At most one transient reader is tried per pass: the first one found down, whether
               // or not it reconnects, so readers after it wait until it is back up.
               break;
            }
         }
      }
   }

   /**
    * Appends one localized active or down entry per reader, configured readers first, and returns
    * them joined in that order.
    */
   public String getStatusForFccstat()
   {
      final StringBuilder sb = new StringBuilder();
      for (final FSCDataReader fdRead : dataReaders)
      {
         if (fdRead.isDown())
         {
            final String strReply = "FCCSTAT_STRING_DOWN_FSC{" + fdRead.getFSCAddress() + "}";
            sb.append(LocalizationHandler.localizeMessage(strReply));
         }
         else
         {
            final String strReply = "FCCSTAT_STRING_ACTIVE_FSC{" + fdRead.getFSCAddress() + "}";
            sb.append(LocalizationHandler.localizeMessage(strReply));
         }
      }
      synchronized (transientList)
      {
         for (final FSCDataReader thisFdr : transientList)
         {
            if (thisFdr.isDown())
            {
               final String strReply = "FCCSTAT_STRING_DOWN_FSC{" + thisFdr.getFSCAddress() + "}";
               sb.append(LocalizationHandler.localizeMessage(strReply));
            }
            else
            {
               final String strReply = "FCCSTAT_STRING_ACTIVE_FSC{" + thisFdr.getFSCAddress() + "}";
               sb.append(LocalizationHandler.localizeMessage(strReply));
            }
         }
      }
      return sb.toString();
   }

   /**
    * Does not return message for success cases, just for cases where some resource is down.
    * 
    * @return a summary of status that is not just standard
    */
   public String getSummary()
   {
      // Returns an empty string when no reader is down.
      final StringBuilder sb = new StringBuilder();
      for (final FSCDataReader fdRead : dataReaders)
      {
         if (fdRead.isDown())
         {
            final String strReply = "FCCSTAT_STRING_DOWN_FSC{" + fdRead.getFSCAddress() + "}";
            sb.append(LocalizationHandler.localizeMessage(strReply));
         }
      }
      synchronized (transientList)
      {
         for (final FSCDataReader thisFdr : transientList)
         {
            if (thisFdr.isDown())
            {
               final String strReply = "FCCSTAT_STRING_DOWN_FSC{" + thisFdr.getFSCAddress() + "}";
               sb.append(LocalizationHandler.localizeMessage(strReply));
            }
         }
      }
      return sb.toString();
   }

   /**
    * @return an Iterator of existing FSCDataReaders in priority order.
    */
   public synchronized Iterator<FSCDataReader> getServerCacheReaders()
   {
      // Order comes from the PriorityList reordering, not from the configured order in
      // dataReaders.
      return fdrList.reorderedIterator();
   }

   /**
    * Finds the static or transient FSCDataReader for the address, creating a transient one if
    * none exists.
    * 
    * @param defaultURI
    * @param bIsLAN - true if equivalent to LAN based. false for equivalent to WAN
    * @return an FSCDataReader for the address, or null if that reader is down
    */
   public FSCDataReader getServerCacheReader(final String defaultURI, final boolean bIsLAN)
   {
      FSCDataReader newTransientFdr = null;
      // Addresses match by exact string equality, so a URI that differs only in case or a trailing
      // slash gets its own transient reader.
      for (final FSCDataReader fdRead : dataReaders)
      {
         if (fdRead.isServer(defaultURI))
         {
            if (fdRead.isDown())
            {
               return null;
            }
            return fdRead;
         }
      }
      // OK, now check the transient ones
      synchronized (transientList)
      {
         // Lookup and add happen under one lock, so two threads asking for the same new URI get a
         // single reader. For example, a second call for an address first created here returns
         // that same reader, or null while it is down.
         for (final FSCDataReader thisFdr : transientList)
         {
            if (thisFdr.isServer(defaultURI))
            {
               if (thisFdr.isDown())
               {
                  return null;
               }
               return thisFdr;
            }
         }
         // Else create a NEW transient FSC Client.
         if (bIsLAN)
         {
            newTransientFdr = new FSCLanReader(cm, defaultURI, compressTransient);
         }
         else
         {
            newTransientFdr = new FSCWanReader(cm, defaultURI, compressTransient);
         }
         if (newTransientFdr != null)
         {
            transientList.add(newTransientFdr);
         }
         return newTransientFdr;
      }
   }

   public static int getMaxSources()
   {
      return maxSources;
   }

   public static long getWanFactor()
   {
      return wanFactor;
   }

   public void fileDownloaded()
   {
      filesDownloaded++;
   }

   /**
    * Copies only the download count; readers and settings stay as this instance built them.
    */
   public void updateFrom(final FSCConnectionManager other)
   {
      filesDownloaded = other.filesDownloaded;
   }

   @Override
   public void shutdown()
   {
      // Checked before locking; super.shutdown() and notifyAll() run together under this monitor
      // so the run loop sees the flag after it wakes.
      if (!isShutdown())
      {
         synchronized (this)
         {
            super.shutdown();
            notifyAll();
         }
      }
      // Dont care that this might be the wrong thread here, this is a shutdown
      final Thread thread = getThread();
      // Interrupting also covers a thread that is busy in restoreAll rather than waiting; the loop
      // ignores the interrupt and stops on the shutdown flag.
      if (thread != null)
      {
         thread.interrupt();
      }
   }
}
