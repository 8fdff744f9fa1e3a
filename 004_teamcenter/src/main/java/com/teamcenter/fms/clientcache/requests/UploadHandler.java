/*
 * Uploads a local source file for a ticket identified by a handle and replies with the resulting
 * volume ID. Both the file-info lock and a per-GUID "upload" lock are held during the work. If the
 * ticket's first volume ID equals one fixed constant, the source is copied straight to the
 * ticket's relative path, creating directories and replacing any existing file. Any other ticket
 * goes through an upload transaction routed via the connection manager. First, though, the source
 * is copied into the write cache when the ticket allows caching and the file is no larger than the
 * bypass size, and the transaction then reads that cached copy. Status reporting is started on
 * entry and stopped after the reply.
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
import com.teamcenter.fms.clientcache.transact.UploadTransaction;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.i18n.LocalizableMessage;

import java.io.File;
import java.io.IOException;

public class UploadHandler
{
    private final FSCConnectionManager fcm;
    private final CacheManager cm;
    private final ReplyHandler iHand;

    /**
     * The policy string passed to every upload transaction built here.
     */
    private static final String policy = "FCC";
    private final short hFile;
    private FCCTicket tix;// hFile's ticket.

    private FileCacheSet fcs = null;// fcs is null if the file is not cached.
    private String strGuid = null; // for GUID-specific lock
    private String fileName = null;
    private final boolean isUTF;
    /**
     * The constructor replaces this default. Because the test below is <=, a file of exactly this
     * size is still cached: with a limit of 1000, a 1000-byte file goes through the cache, while a
     * 1001-byte file is uploaded from its source path.
     */
    private long bypassCacheFileSize = Long.MAX_VALUE; // write cache files larger than this will be uploaded directly from the source to the FSC


    /**
     * Payload order is the handle short, then the source path, read as UTF or plain according to
     * the entry point; the volume ID reply is sent the same way.
     */
    private UploadHandler( final FSCConnectionManager aFcm, final CacheManager aCm,
            final FCCMessage req, final ReplyHandler rh, final boolean isUTF, final long maxWriteCacheFileSize )
    {
        fcm = aFcm;
        cm = aCm;
        hFile = req.getShort();
        bypassCacheFileSize = maxWriteCacheFileSize;
        this.isUTF = isUTF;
        if( isUTF )
            fileName = req.getLengthStringUTF();
        else
            fileName = req.getLengthString();
        iHand = rh;
    }
    
    /**
     * Legacy entry point: it reads the source path with getLengthString and replies with
     * sendStringResult, and otherwise matches processRequestUTF.
     */
    public static void processRequest( final FSCConnectionManager fcm, final CacheManager cm,
            final FCCMessage req, final ReplyHandler iHand, final long maxWriteCacheFileSize )
                    throws Exception
    {
        FCCLogger.info("uploadFileToPLM is deprecated, use uploadFileToPLM_UTF.\n This is probably due to a legacy client application using the FCC API.");
        final UploadHandler context = new UploadHandler(
                fcm, cm, req, iHand, false, maxWriteCacheFileSize );
        context.processRequestInternal();
    }
    
    public static void processRequestUTF( final FSCConnectionManager fcm, final CacheManager cm,
            final FCCMessage req, final ReplyHandler iHand, final long maxWriteCacheFileSize )
                    throws Exception
    {
        final UploadHandler context = new UploadHandler(
                fcm, cm, req, iHand, true, maxWriteCacheFileSize );
        context.processRequestInternal();
    }
    
    private void processRequestInternal() throws Exception
    {
        // The current time plus ClientRequestProcessor.getStatusMs() is passed to startStatus; the
        // matching stopStatus is the last call of the normal path.
        long lStartTime = System.currentTimeMillis();
        // Both branches assign this value, and it is the string returned to the client.
        String strVolID = "";
        String transientFileName = null;

        iHand.startStatus(lStartTime + ClientRequestProcessor.getStatusMs());

        final FCCFileInfo ffi = FCCFileInfo.getFCCInfoFromHandle( this.hFile );
        
        if( ffi == null ) // Is this a valid file handle
            throw new ClientRequestException(
                    102,
                    LocalizableMessage.placeMsgParams( 
                            "ERROR_STRING_BAD_HANDLE", Short.toString(this.hFile)) );
        try
        {
             tix = ffi.getTix();
       
            // Unlike the handle error above, this 103 carries the bare message key with no handle
            // parameter.
            if( tix == null) // Make sure the handle is valid and get its ticket
                throw new ClientRequestException(
                        103, "ERROR_STRING_BAD_TICKET" );
        
            strGuid = tix.getFileGUID();
        
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                FCCLogger.trace("PERF: UPLOAD " + strGuid);
        
            try
            {
                GuidLockStore.lockGuid( "upload", strGuid );

                // Get the VolID attribute of the relevant ticket.
                final String[] volIDList = tix.getVolID();

                // Match the parameters of the transient ticket.
                if( volIDList != null &&
                    null != volIDList[0] &&
                    volIDList[0].compareTo( "5c96a73a94c81091078896c273b7cd77" ) == 0 )
                {
                    // Get the relative file path only
                    transientFileName = tix.getRelFilePath();
                    
                    // The transient parameters match.
                    // Copy the file to the file path specified in the ticket.
                    File fTransDir = new File(transientFileName.substring(0, transientFileName.lastIndexOf(File.separatorChar)));
            
                    // The directory is the text before the last separator in the relative path.
                    // With '/' as the separator, a/b/f.dat gives a/b. A path with no separator
                    // makes lastIndexOf return -1, and substring then throws.
                    if (!fTransDir.isDirectory())
                    {
                        // The (two-tier) transient directory doesn't exist - try to create it.
                        if (!fTransDir.mkdirs())
                        {
                            final String complaint = "Could not create two-tier transient "
                                + "directory '" + fTransDir.getAbsolutePath() + "'.";
                            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                            {
                                FCCLogger.warning(complaint);
                            }
                            // This IOException is not a ClientRequestException, so it propagates
                            // to the caller after both locks are released.
                            throw new IOException(complaint);
                        }
                    }
            
                    File fTransFile = new File(transientFileName);
                    // An existing target is logged and deleted before the copy begins.
                    if (fTransFile.exists())
                    {
                        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                        {
                            FCCLogger.warning("Overwriting transient file " + strGuid + " at "
                                + transientFileName + ".");
                        }
                        FmsFilePermission.deleteFile(transientFileName);
                    }
                    // The source goes directly to the ticket's path without the write cache. The
                    // target is then made writable, and the reply is the matched volume ID rather
                    // than one returned by a transaction.
                    ClientRequestProcessor.copyFile(this.fileName, transientFileName, this.iHand, false, true);
            
                    FmsFilePermission.setFileWritable( transientFileName );
                    
                    strVolID = volIDList[0];
                }
                else // The normal two-tier volume transfer.
                {
                    
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                        FCCLogger.trace("CLIENT: " + Thread.currentThread().getName() + " File Upload: " + strGuid);
                    
                    // Determine the file size of the local file.
                    // Any error while doing so is reported as file not found.
                    long fileSize = -1;
                    try
                    {
                        // File.length returns 0 instead of throwing for a missing file, so a
                        // missing source normally yields size 0 and passes the size test. Only a
                        // thrown error, such as a SecurityException, becomes error 404.
                        fileSize = (new File(fileName)).length();
                    }
                    catch (Throwable t)
                    {
                        throw new ClientRequestException(
                                404,
                                "ERROR_STRING_FILE_NOT_FOUND{" + fileName + "}" );
                    }
                    
                    // Only cache files that may be cached and are not too large.
                    if( !tix.getDoNotCache() &&
                        fileSize <= bypassCacheFileSize )
                    {
                        // The write-cache name is fetched before the purge so the overwrite
                        // warning can show it; the purge result is used only to decide whether to
                        // log.
                        final String cacheFileName = cm.getWriteFileName( strGuid );
                        
                        if( null != cm.purgeFile( strGuid ) &&
                            FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT )
                        {
                            FCCLogger.warning("Overwriting cached file '" + cacheFileName + "'");
                        }
                        
                        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
                            FCCLogger.finer("CLIENT: " + Thread.currentThread().getName() + " Copying '" + fileName + "' to '" + cacheFileName + "'");
                        // create the file cache space
            
                        final long lFileSize = ClientRequestProcessor.copyFile(
                                fileName, cacheFileName, iHand, true, false);
                        // The byte count returned by the copy, not the earlier File.length value,
                        // becomes the size recorded for the file info and for the cache.
                        ffi.setFileSize( lFileSize );
                        
                        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
                            FCCLogger.finer("CLIENT: Copy complete");
                        
                        // commitWriteFile runs before addWriteFile, and a null cache set from the
                        // latter is reported as error 103.
                        cm.commitWriteFile( strGuid, lFileSize );
                        fcs = cm.addWriteFile(strGuid, lFileSize);
                        
                        if( fcs == null )
                            throw new ClientRequestException(
                                    103, "ERROR_STRING_BAD_TICKET" );
                        
                        // From here on, the transaction uploads the cached copy. When caching is
                        // skipped, fileName remains the caller's source path.
                        fileName = fcs.getLocalFileName();
                    }
        
                    // For example, with a bypass size of 1,000,000, a 2,000,000-byte source skips
                    // the cache and the transaction reads the source directly, as it also does for
                    // a do-not-cache ticket.
                    final UploadTransaction upt = new UploadTransaction( tix, policy, fileName );
                    TransactionRouter.routeTransaction( fcm, upt, tix, this.iHand );
                    // The volume ID is read from the transaction once routing returns.
                    strVolID = upt.getVolID();
                }
            }
            finally
            {
                GuidLockStore.unlockGuid( "upload", strGuid );
            }
        }
        finally
        {
             ffi.unlock();
        }
        // No result is sent after the handler has shut down, but stopStatus still runs.
        if(!iHand.isShutdown())
        {
            if( isUTF )
                iHand.sendStringResultUTF(strVolID);
            else
                iHand.sendStringResult(strVolID);
        }
        iHand.stopStatus();
   }
}
