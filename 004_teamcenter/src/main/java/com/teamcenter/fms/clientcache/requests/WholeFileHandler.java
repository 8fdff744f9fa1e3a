/*
 * Answers a whole-file request by turning a file handle into the path of a locally cached copy and
 * replying with that path, downloading the whole file first when no cached copy exists. The two
 * static entry points differ only in the isUTF flag, which later picks sendStringResult or
 * sendStringResultUTF for the reply. Each build a per-request object and run one flow. The flow
 * validates the handle, locks the GUID, handles the hit or miss, unlocks, then replies. The same
 * object is handed to WholeFileTransaction as its context, which reads the file info, policy and
 * cache manager back through the interface getters.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.FileCacheSet;
import com.teamcenter.fms.clientcache.GuidLockStore;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.fsccomm.FSCConnectionManager;
import com.teamcenter.fms.clientcache.transact.TransactionRouter;
import com.teamcenter.fms.clientcache.transact.WholeFileTransaction;
import com.teamcenter.fms.i18n.LocalizableMessage;

/**
 * WholeFileHandler
 * Handle getWholeFile and getWholeFileUTF messages
 */
public class WholeFileHandler implements InterfaceWholeFileContext {

    private final FSCConnectionManager  fcm;
    private final CacheManager          cm;
    private final ReplyHandler          iHand;
    private final String policy;
    /**
     * Read from the request once, in the constructor, so later steps never read the message again.
     */
    private final short hFile;
    
    /**
     * Filled from the file info during processing; also passed to the cache manager and the
     * transaction router.
     */
    private FCCTicket tix = null;

    private FCCFileInfo ffi    = null;
    private FileCacheSet fcs    = null;
    private String strGuid      = null;
    /**
     * Set by the hit path from the cache set, or by the miss path from the cache manager after the
     * download.
     */
    String cacheFileName = null;
    boolean isUTF;

    
    /**
     * Legacy form; delegates with utf false, so the reply uses sendStringResult.
     */
    private WholeFileHandler (FSCConnectionManager    aFcm,
                              CacheManager            aCm,
                              FCCMessage              req,
                              ReplyHandler            rh)
    {
        this (aFcm, aCm, req, rh, false);
    }
    
    private WholeFileHandler (FSCConnectionManager    aFcm,
                              CacheManager            aCm,
                              FCCMessage              req,
                              ReplyHandler            rh,
                              boolean                 utf)
    {
        fcm         = aFcm;
        cm          = aCm;
        hFile       = req.getShort ();
        policy      = req.getPolicyString ();
        iHand       = rh;
        isUTF = utf;

    }

    /**
     * Legacy entry: logs the deprecation on every call, then runs the same flow as the UTF entry.
     */
    public static void processRequest (FSCConnectionManager    fcm,
                                       CacheManager            cm,
                                       FCCMessage              req,
                                       ReplyHandler            iHand)
    throws Exception
    {
        FCCLogger.info ("getWholeFile is deprecated, use getWholeFileUTF.\n" +
                        " This is probably due to a legacy client application using the FCC API.");
        WholeFileHandler context = new WholeFileHandler (fcm, cm, req, iHand);
        context.processRequestInternal();
    }
    
    public static void processRequestUTF (FSCConnectionManager    fcm,
                                       CacheManager            cm,
                                       FCCMessage              req,
                                       ReplyHandler            iHand)
    throws Exception
    {
        WholeFileHandler context = new WholeFileHandler (fcm, cm, req, iHand, true);
        context.processRequestInternal();
    }
    
    /**
     * Must run after construction. Status reporting is started first and stopped after the reply
     * step.
     */
    private void processRequestInternal()
    throws Exception
    {

        // The status deadline is now plus the configured interval, for example t + 5000 when
        // getStatusMs returns 5000.
        iHand.startStatus (System.currentTimeMillis () + ClientRequestProcessor.getStatusMs ());
        try {
            ffi = FCCFileInfo.getFCCInfoFromHandle (hFile);
            // An unknown handle fails with 102 before any lock is taken.
            if (ffi == null)
                throw new ClientRequestException (102, LocalizableMessage.placeMsgParams ("ERROR_STRING_BAD_HANDLE", Short.toString (hFile)));

            tix = ffi.getTix ();
            if (tix == null)
                throw new ClientRequestException (103, LocalizableMessage.placeMsgParams ("ERROR_STRING_BAD_TICKET", Short.toString (hFile)));

            strGuid = ffi.getGuid ();
            if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                FCCLogger.trace ("PERF: DOWNLOAD " + strGuid);
            }

            // Files whose ticket forbids caching are rejected with 109, because this request
            // always yields a cache file.
            if (tix.getDoNotCache ())
                throw new ClientRequestException (109, LocalizableMessage.placeMsgParams ("ERROR_STRING_FILE_NOT_CACHEABLE", Short.toString (hFile)));

            try {
                // Downloads of one GUID are serialized here; the finally below releases the lock
                // even when the hit or miss handling throws.
                GuidLockStore.lockGuid ("download", strGuid);

                // A non-null cache set means a local copy is already associated with this file
                // info, so it counts as a hit.
                fcs = ffi.getFcs ();
                if (fcs != null) {
                    cm.fileHit ();

                    cm.fileToReadCache (tix);
                    cacheFileName = fcs.getLocalFileName ();
                    if (cacheFileName == null) {
                        throw new ClientRequestException (202, LocalizableMessage.placeMsgParams ("ERROR_STRING_FILE_ERROR", "Null filename for GUID " + strGuid));
                    }
                    if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                        FCCLogger.trace ("CACHE: " + Thread.currentThread ().getName () + " Whole File Disk Hit: \'" + strGuid + "\' at \'" + cacheFileName + "\'");
                    }
                } else {
                    // On a miss the whole file is fetched through a transaction first, and only
                    // then is the cache manager asked for the file name by ticket.
                    cm.fileMiss ();
                    getWholeFile ();
                    cacheFileName = cm.getWholeFileName (tix);
                }
            } finally {
                GuidLockStore.unlockGuid ("download", strGuid);
            }
        } finally {
            // Unlocks the file info on every exit path once it was found; when the lookup returned
            // null there is nothing to unlock.
            if (ffi != null)
                ffi.unlock ();
        }

        // If the reply handler has shut down, no reply is sent and the null-name check is skipped.
        if (!iHand.isShutdown()) {
        
            // Covers the miss path, where the cache manager may return no name.
            if (cacheFileName == null)
                throw new ClientRequestException (202, LocalizableMessage.placeMsgParams ("ERROR_STRING_FILE_ERROR",  "Null filename"));
            if(isUTF) {
                iHand.sendStringResultUTF (cacheFileName);
            } else {
                iHand.sendStringResult (cacheFileName);
            }
        }
        iHand.stopStatus ();
    }

    /**
     * Builds a transaction with this object as its context and routes it with the ticket and reply
     * handler; the transaction reaches the file info, policy and cache manager through the getters
     * below.
     */
    private void getWholeFile () throws Exception {
        if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
            FCCLogger.trace ("CACHE: " + Thread.currentThread ().getName () + " Whole File Cache Miss: " + strGuid);
        }
        WholeFileTransaction wft = new WholeFileTransaction (this, null);
        TransactionRouter.routeTransaction (fcm, wft, tix, iHand);
    }

    // Interface methods
    public FCCFileInfo getFileInfo () {
        // Null until processRequestInternal has resolved the handle.
        return ffi;
    }
    public String getPolicy () {
        return policy;
    }
    public CacheManager getCacheManager () {
        return cm;
    }

}
