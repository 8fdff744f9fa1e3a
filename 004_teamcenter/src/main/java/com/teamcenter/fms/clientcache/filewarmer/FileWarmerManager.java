package com.teamcenter.fms.clientcache.filewarmer;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.util.threads.InterfaceManagedThread;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-alone thread manager that ignores registration and shutdown, used to run FileWarmer
 * outside the cache service.
 */
public class FileWarmerManager implements InterfaceThreadManager
{

   /**
    * Thread management is inactive for stand-alone testing.
    */
   FileWarmerManager()
   {
   }

   @Override
   public void registerManagedThread(final InterfaceManagedThread managedThread)
   {
   }

   @Override
   public void unRegisterManagedThread(final InterfaceManagedThread managedThread)
   {
   }

   @Override
   public void shutdown()
   {
   }

   /**
    * Runs the file warmer stand-alone with console logging.
    * 
    * @param args not used
    */
   public static void main(final String[] args)
   {
      // The logger must be set up before FileWarmer is built so that its messages reach the
      // console.
      initLogger();
      final FileWarmerManager fwt = new FileWarmerManager();
      final FileWarmer fw = new FileWarmer(fwt);
      fw.setDebug(true);
      // Runs on the calling thread rather than a managed thread, since this manager does nothing
      // with threads.
      fw.run();
   }

   private static void initLogger()
   {
      // Logger.getLogger never returns null, so this branch only guards against an unusual
      // LogManager.
      final Logger fccLogger = Logger.getLogger("com.teamcenter.fms.clientcache");
      if (fccLogger == null)
      {
         System.err.println("ERROR: Null Test Logger.");
         return;
      }
      // CONFIG is applied to both the logger and the handler, so FINE and lower are dropped at the
      // source.
      final Level logLevel = Level.CONFIG;
      final ConsoleHandler ch = new java.util.logging.ConsoleHandler();

      // Do not send to any other handlers.
      fccLogger.setUseParentHandlers(false);
      // Ensure the sender level is attenuated to match.
      fccLogger.setLevel(logLevel);

      // Limit the messages received by the consumer.
      ch.setLevel(logLevel);
      // Console gets every message possible.
      ch.setFilter(null);
      // Associate consumer with sender.
      fccLogger.addHandler(ch);

      // Allow FCC To log through this log!!!
      FCCLogger.init(fccLogger);
      // The first message goes through FCCLogger to confirm that it now writes to the console
      // handler.
      FCCLogger.event("Test Logger initialized at the " + logLevel.getName() + " level.");
   }

}
