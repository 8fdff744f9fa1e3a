/*
 * Rolls back a file identified by a handle and a volume ID read from the client message. After the
 * handle's file info and ticket are checked, a per-GUID "rollback" lock is held for the rest of
 * the work. When the volume ID equals one fixed constant, the ticket's relative file path is
 * deleted directly. Otherwise the GUID is purged from the local cache and a rollback transaction
 * is routed through the connection manager. Both locks are released in finally blocks before
 * success is sent, so any exception skips the success reply.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.GuidLockStore;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.fsccomm.FSCConnectionManager;
import com.teamcenter.fms.clientcache.transact.RollbackTransaction;
import com.teamcenter.fms.clientcache.transact.TransactionRouter;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.i18n.LocalizableMessage;

public class RollbackHandler
{
    private final FSCConnectionManager fcm;
    private final CacheManager cm;
    private final ReplyHandler iHand;
    
    private final short hFile;
    private FCCTicket tix;
    private String strGuid = null;
    private String strVolID = null;
    

    /**
     * Reads the handle short, then the volume ID string. A null volume ID falls through to the
     * cached-file branch below.
     */
    private RollbackHandler( final FSCConnectionManager aFcm, final CacheManager aCm, 
            final FCCMessage req, final ReplyHandler rh )
    {
        fcm  = aFcm;
        cm = aCm;
        hFile    = req.getShort();
        strVolID = req.getLengthString();
        iHand = rh;
    }
    
    public static void processRequest(
            final FSCConnectionManager fcm, final CacheManager cm, final FCCMessage req, 
            final ReplyHandler iHand) throws Exception
    {
        final RollbackHandler context = new RollbackHandler( fcm, cm, req, iHand );
        context.processRequestInternal();
    }
    
    private void processRequestInternal() throws Exception
    {
        final FCCFileInfo ffi = FCCFileInfo.getFCCInfoFromHandle( hFile );
        
        if( ffi == null ) // Is this a valid file handle
            throw new ClientRequestException(
                    102,
                    LocalizableMessage.placeMsgParams( 
                            "ERROR_STRING_BAD_HANDLE", Short.toString(this.hFile)) );
        try
        {
            tix = ffi.getTix();
            
            if( tix == null) // Make sure the handle is valid and get its ticket
                throw new ClientRequestException(
                        103,
                        LocalizableMessage.placeMsgParams( 
                                "ERROR_STRING_BAD_TICKET", Short.toString(this.hFile)) );

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                FCCLogger.trace("PERF: ROLLBACK " + tix.getFileGUID());

            // This GUID is the key for both the rollback lock and the cache purge.
            strGuid  = tix.getFileGUID();
            
            try
            {
                GuidLockStore.lockGuid( "rollback", strGuid );

                // Only an exact match against this constant takes the delete path; null or any
                // other value takes the cache path.
                if (this.strVolID != null && this.strVolID.compareTo("5c96a73a94c81091078896c273b7cd77") == 0)
                {             
                    // Rollback for transient files.
                    final String fileName = tix.getRelFilePath();
                    FmsFilePermission.deleteFile( fileName );
                }
                else
                {
                    // Rollback for cached files.
        
                    // Purge the current file in the FCC cache (if any).
                    cm.purgeFile( strGuid);
        
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                        FCCLogger.trace("CLIENT: " + Thread.currentThread().getName() + " File Rollback: " + strGuid );
                    
                    // The cache is purged before the transaction is built and routed, and both
                    // steps run while the GUID lock is held. The ticket and volume ID are passed
                    // to the transaction unchanged.
                    final RollbackTransaction rbt = new RollbackTransaction( this.tix, this.strVolID );
                    TransactionRouter.routeTransaction( fcm, rbt, this.tix, this.iHand );
                }
            }
            finally
            {
                GuidLockStore.unlockGuid( "rollback", strGuid );
            }
        }
        finally
        {
             ffi.unlock();
        }
        // Reached only when no exception escaped, after both locks have already been released.
        iHand.sendSuccess();
    }
}
