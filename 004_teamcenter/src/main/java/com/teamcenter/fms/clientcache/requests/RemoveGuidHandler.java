/*
 * Removes a file GUID from the cache and replies with a localized confirmation naming that GUID.
 * Both public entry points share processRequestCommon and differ only in sending the reply as a
 * legacy string or as UTF.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.GuidLockStore;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.i18n.LocalizableMessage;

public class RemoveGuidHandler
{

    private RemoveGuidHandler()
    {
        throw new java.lang.Error("Cannot instatiate RemoveGuidHandler");
    }
    
    public static void processRequest(CacheManager cm, FCCMessage req, ReplyHandler iHand)
    throws Exception
    {
        FCCLogger.info("removeGUID is deprecated, use removeGUID_UTF."
                + "\n This is probably due to using a legacy fccstat module.");

        iHand.sendStringResult(processRequestCommon(cm, req, iHand));
    }
    
    public static void processRequestUTF(CacheManager cm, FCCMessage req, ReplyHandler iHand)
    throws Exception
    {
        iHand.sendStringResultUTF(processRequestCommon(cm, req, iHand));
    }
    
    private static String processRequestCommon(CacheManager cm, FCCMessage req, ReplyHandler iHand)
    throws Exception
    {
        // The GUID is read as a NUL-terminated string from the message.
        String  strGuid = req.getNulTermString();
        
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            FCCLogger.trace("PERF: REMOVE GUID "+strGuid);
        
        try
        {
            // The GUID is locked for the removal and unlocked in finally, even when removeGuid
            // throws.
            GuidLockStore.lockGuid("remove", strGuid);
            cm.removeGuid(strGuid);
        }
        finally
        {
            GuidLockStore.unlockGuid("remove", strGuid);
        }
        // The reply is built after the lock is released and names the GUID that was removed.
        String sMessage = LocalizableMessage.placeMsgParams("FCCSTAT_STRING_REMOVE_GUID", strGuid);
        return LocalizationHandler.localizeMessage(sMessage);
    }
}
