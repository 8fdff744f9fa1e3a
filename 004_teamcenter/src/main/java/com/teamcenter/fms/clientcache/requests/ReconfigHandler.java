/*
 * Handles a user request to reload the configuration and replies with the result text, or with
 * error 607 and the cause if reconfiguration throws. The two public entry points differ only in
 * whether the reply string is sent in the legacy form or as UTF.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCConfigManager;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.util.ExceptionCauseFinder;

public class ReconfigHandler
{
    private ReconfigHandler()
    {
        throw new java.lang.Error("Cannot instatiate ReconfigHandler");
    }
    
    public static void processRequest(ReplyHandler iHand)
        throws Exception
    {
        // The legacy entry logs a notice on every call and then runs the shared path without UTF.
        FCCLogger.info("reconfig is deprecated, use reconfigUTF."
                + "\n This is probably due to using a legacy fccstat module.");
        
        processRequestCommon(iHand, false);
    }
    
    public static void processRequestUTF(ReplyHandler iHand)
        throws Exception
    {
        processRequestCommon(iHand, true);
    }
    
    private static void processRequestCommon(ReplyHandler iHand, boolean utf)
        throws Exception
    {
        FCCLogger.event("User request to update configuration.");
        
        try
        {
            // The text returned by the configuration manager is sent back as the reply.
            String result = FCCConfigManager.manualReconfigure();
            if( utf )
                iHand.sendStringResultUTF(result);
            else
                iHand.sendStringResult(result);
        }
        catch  (Exception e)
        {
            // Failures are sent to the client as error 607 with the cause in braces, and logged at
            // config level.
            String cause = ExceptionCauseFinder.describeCause(e);
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
                FCCLogger.config(cause);
            iHand.sendError(607, ClientRequestException.ERROR_STRING_GENERAL_ERROR + "{" + cause + "}");
        }
    }
}
