/*
 * Serves a client request to render a file identified by a short handle. A type-2 message goes
 * straight to the reply handler as a render wait. Any other message supplies an index, a handle
 * and a policy, and the handle's file info and ticket are checked. While both the file-info lock
 * and a per-GUID "render" lock are held, a file already in the cache is reported at once through a
 * render callback that carries its local path. A miss is instead queued as a background render
 * task, registered with the reply handler and the async pool. Errors raised inside the GUID lock
 * go back through the render callback rather than being thrown.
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
import com.teamcenter.fms.clientcache.task.AsyncThreadPool;
import com.teamcenter.fms.clientcache.task.BackgroundRenderTask;
import com.teamcenter.fms.i18n.LocalizableMessage;

/**
 * One instance serves a single request: the constructor fills the fields from the message, and
 * processRequestInternal and deferRenderingFile read them.
 */
public class RenderFileHandler
{
    private final CacheManager cm;
    private final ClientRequestProcessor crp;
    private final ReplyHandler iHand;
    private final short index, hFile;
    private final String policy;
    private final FCCMessage req;
    
    /**
     * Reads the payload in a fixed order (index short, handle short, then policy string), so
     * reordering these reads would misparse the request.
     */
    private RenderFileHandler(ClientRequestProcessor aCrp, CacheManager aCm,
            FCCMessage aReq, ReplyHandler rh)
    {
        req   = aReq;
        index = req.getShort();
        hFile = req.getShort();
        policy = req.getPolicyString();
        iHand = rh;
        cm    = aCm;
        crp   = aCrp;
    }
    
    public static void processRequest( ClientRequestProcessor crp, CacheManager cm,
            FCCMessage req, ReplyHandler iHand ) throws Exception
    {
        // Type 2 is a render-wait request
        if( req.getTypeID() == 2 )
        {
        	// A type-2 request returns before any payload is read, so no locks are taken and this
        	// method sends no success reply itself.
        	iHand.processRenderWait();
        	return;
        }
        RenderFileHandler context = new RenderFileHandler(crp, cm, req, iHand);
        context.processRequestInternal();
    }
    
    public void processRequestInternal() throws Exception
    {
        String  fileName = null;
        // A non-null result is always paired with ffi.unlock() by the outer finally. A null result
        // throws error 102 before that try is entered, so nothing is unlocked.
        FCCFileInfo ffi = FCCFileInfo.getFCCInfoFromHandle( this.hFile );
        
        if( ffi == null ) // Is this a valid file handle
            throw new ClientRequestException(
                    102,
                    LocalizableMessage.placeMsgParams( 
                            "ERROR_STRING_BAD_HANDLE", Short.toString(this.hFile)) );
        try
        {
            FCCTicket tix = ffi.getTix();
            
            if( tix == null) // Make sure the handle is valid and get its ticket
                throw new ClientRequestException(
                        103,
                        LocalizableMessage.placeMsgParams( 
                                "ERROR_STRING_BAD_TICKET", Short.toString(this.hFile)) );
            
            // Errors 103 and 109 are thrown outside the GUID-lock try, so they propagate to the
            // caller after the outer finally unlocks the file info, instead of going back through
            // the render callback.
            if( tix.getDoNotCache() )
                throw new ClientRequestException(
                        109,
                        LocalizableMessage.placeMsgParams( 
                                "ERROR_STRING_FILE_NOT_CACHEABLE", Short.toString(this.hFile)) );

            final String strGuid = ffi.getGuid();
            try
            {
                // Serializes render work on the same GUID. The inner finally releases the lock on
                // every exit, including the early return after a failed callback.
                GuidLockStore.lockGuid( "render", strGuid );
                
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                    FCCLogger.trace("PERF: RENDER " + strGuid);

                final FileCacheSet fcs = ffi.getFcs();
                
                // A non-null cache set counts as a hit: the hit counter is bumped and
                // fileToReadCache is called with the ticket before the local path is read.
                if( fcs != null )
                {
                    cm.fileHit();
                    cm.fileToReadCache(tix);
                    fileName = fcs.getLocalFileName();
                    
                    if( fileName == null )
                        throw new ClientRequestException(
                                202,
                                LocalizableMessage.placeMsgParams( 
                                        "ERROR_STRING_FILE_ERROR", "Null filename")  );

                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                        FCCLogger.trace("CLIENT: Rendering File hit at '" + fileName + "'.");
                    
                    // Report the cached file to the client right away.
                    try
                    {
                        // Status 0 with the local path reports the file as available, and the
                        // index read from the request is echoed back.
                        iHand.sendRenderCallback(this.index, 0, fileName);
                    }
                    catch (ClientRequestException cre)
                    {
                        // If the callback itself fails, the error goes out as a plain error reply
                        // and the method returns, skipping the final sendSuccess. Both finally
                        // blocks still release the GUID lock and the file info.
                        iHand.sendError( cre.getErrorCode(), cre.getMessage() );
						return;
                     }
                }
                else
                {
                    cm.fileMiss();
                         
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                        FCCLogger.event("CLIENT: Rendering File miss for file GUID '" + strGuid + "' to be queued for background download.");
                    
                    // background thread to download file
                    if(!iHand.isShutdown())
                    {
                        deferRenderingFile(req, this.iHand, this.index, this.hFile, this.policy);
                    }
                }
            }
            catch( ClientRequestException cre )
            {
                // Any ClientRequestException from inside the GUID lock, such as error 202 for a
                // null local name, is localized and sent as the render callback's status. The
                // method then still sends success.
                String sMessage = cre.getMessage();
            	String strLocalMessage = LocalizationHandler.localizeMessage( sMessage );
            	iHand.sendRenderCallback(this.index, cre.getErrorCode(), strLocalMessage );
            }    
            finally
            {
                GuidLockStore.unlockGuid( "render", strGuid );
            }
        }
        finally
        {
             ffi.unlock();
        }
        iHand.sendSuccess();
    }
    
    /**
     * The task is registered with the reply handler before it is handed to the pool, so the
     * handler knows of it before the pool can start running it.
     */
    private void deferRenderingFile(
            final FCCMessage   req,
            final ReplyHandler iHand,
            final short index,
            final short hFile,
            final String policy) throws Exception
    {
        final BackgroundRenderTask brt = new BackgroundRenderTask( 
                crp, req, iHand, index, hFile, policy);
        iHand.addDeferredRequest( brt );
        AsyncThreadPool.add( brt );
    }
}
