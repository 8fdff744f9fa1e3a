package com.teamcenter.net.commservice;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

/**
 * This class creates and provides access to a <code>TCCSMLDLog</code> instance that logs messages related to shutdowns.
 * 
 *
 */
final public class ShutdownLogger {
   /**
    * Created once when the class is initialized and shared by every caller of getInstance.
    */
   private static final TCCSMLDLog SHUTDOWN_LOGGER =  TCCSLogFactory.getLog(ShutdownLogger.class);

   public static TCCSMLDLog getInstance() {
      return SHUTDOWN_LOGGER;
   }
}
