/*
 * Copies a file the client already opened, named by a short handle, to a path the client supplies.
 * Each request builds one LocationHandler that parses the handle, policy and target name.
 * processRequestInternal then deletes any existing target, resolves the handle to its file info
 * and ticket, and locks the GUID. A file found in the read cache, or a two-tier transient file at
 * the ticket's path, is copied locally. Otherwise a WholeFileTransaction writes the whole file to
 * the target, reading this object through the InterfaceWholeFileContext getters. Locks are
 * released in finally blocks, and success is sent only after every step completes.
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
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.i18n.LocalizableMessage;

import java.io.File;
import java.io.IOException;

public class LocationHandler implements InterfaceWholeFileContext
{
    /**
     * Path fragment that marks directories inside the two-tier transient area;
     * deleteTwoTierTransientFile stops climbing once a parent's canonical path no longer contains
     * it.
     */
    private static final String LOCAL_TRANSIENT_VOLUME_ROOT_DEFAULT_KEY = "2TierTransientVolume";

    private final FSCConnectionManager fcm;
    private final CacheManager cm;
    private final ReplyHandler iHand;

    /**
     * Read by the whole-file transaction; ffi is set only once processRequestInternal has resolved
     * the handle, so it is null before then.
     */
    @Override
    public FCCFileInfo getFileInfo()
    {
        return ffi;
    }

    @Override
    public String getPolicy()
    {
        return policy;
    }

    @Override
    public CacheManager getCacheManager()
    {
        return cm;
    }

    /**
     * hFile and policy are fixed at construction, while tix and ffi are filled in as the request
     * runs.
     */
    private final short hFile;
    private FCCTicket tix;
    private FCCFileInfo ffi = null;
    private final String policy;
    private String userFileName = null;

    private LocationHandler(final FSCConnectionManager connManager, final CacheManager cacheMgr,
            final FCCMessage req, final ReplyHandler handler)
    {
        this(connManager, cacheMgr, req, handler, false);
    }

    /**
     * Reads the handle, then the policy, then the target name; this order must match the layout of
     * the incoming message. isUTF only changes how the name is decoded.
     */
    private LocationHandler(final FSCConnectionManager connManager, final CacheManager cacheMgr,
            final FCCMessage req, final ReplyHandler handler, final boolean isUTF)
    {
        this.fcm = connManager;
        this.cm = cacheMgr;
        this.hFile = req.getShort();
        this.policy = req.getPolicyString();
        this.iHand = handler;

        if (isUTF)
        {
            this.userFileName = req.getNulTermStringUTF();
        }
        else
        {
            this.userFileName = req.getNulTermString();
        }
    }

    /**
     * Legacy entry point that decodes the target path with the non-UTF reader; otherwise identical
     * to processRequestUTF.
     */
    public static void processRequest(final FSCConnectionManager fcm, final CacheManager cm,
            final FCCMessage req, final ReplyHandler iHand) throws Exception
    {
        FCCLogger
                .info("downloadFileToLocation is deprecated, use downloadFileToLocationUTF.\n This is probably due to a legacy client application using the FCC API.");
        final LocationHandler context = new LocationHandler(fcm, cm, req, iHand);
        context.processRequestInternal();
    }

    public static void processRequestUTF(final FSCConnectionManager fcm, final CacheManager cm,
            final FCCMessage req, final ReplyHandler iHand) throws Exception
    {
        final LocationHandler context = new LocationHandler(fcm, cm, req, iHand, true);
        context.processRequestInternal();
    }

    private void processRequestInternal() throws Exception
    {
        // Passes a deadline of the current time plus the configured status interval, e.g. now=1000
        // and 500 ms gives 1500; stopStatus at the end closes it.
        iHand.startStatus(System.currentTimeMillis() + ClientRequestProcessor.getStatusMs());

        String cacheFileName = null;
        FileCacheSet fcs = null;

        // Remove any file already existing at this location
        final File userFile = new File(userFileName);
        // A leftover target is removed first; if it exists and cannot be deleted, the request
        // fails with 202 before any handle is resolved or lock is taken.
        if (userFile.exists() && !userFile.delete())
        {
            throw new ClientRequestException(202,
                    LocalizableMessage.placeMsgParams("ERROR_STRING_FILE_ERROR", "COULD NOT DELETE "
                            + userFileName));
        }

        // Get file info from the handle
        ffi = FCCFileInfo.getFCCInfoFromHandle(hFile);
        // An unknown handle fails with 102 before the try blocks, so no unlock is attempted on
        // file info that was never obtained.
        if (null == ffi)
        {
            throw new ClientRequestException(102,
                    LocalizableMessage.placeMsgParams("ERROR_STRING_BAD_HANDLE", Short
                            .toString(hFile)));
        }

        try
        {
            // From here on, the outer finally runs ffi.unlock() on every exit, including the
            // missing-ticket error 103.
            tix = ffi.getTix();
            if (null == tix)
            {
                throw new ClientRequestException(103,
                        LocalizableMessage.placeMsgParams("ERROR_STRING_BAD_TICKET", Short
                                .toString(hFile)));
            }

            final String strGuid = ffi.getGuid();

            try
            {
                // The GUID lock covers the copy, purge or transfer and is released in the inner
                // finally, before ffi is unlocked.
                GuidLockStore.lockGuid("download to location", strGuid);

                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                {
                    FCCLogger.trace("PERF: DOWNLOAD " + strGuid + " TO " + userFileName);
                }

                // Get the file from the cache
                fcs = ffi.getFcs();

                // Is file in the READ cache?
                if (fcs != null)
                {
                    cm.fileHit();
                    // On a cache hit, the code counts the hit and moves the ticket's file into the
                    // read cache. It then copies the file and makes the copy writable. Finally it
                    // purges the cached entry when the ticket's delete flag is set.
                    cm.fileToReadCache(tix);

                    // Copy to user's location
                    ClientRequestProcessor.copyFile(fcs.getLocalFileName(), userFileName, iHand,
                            false, true);

                    // Set read/write status of file
                    FmsFilePermission.setFileWritable(userFileName);

                    // Should the file be deleted?
                    if (tix.getDeleteFlag())
                    {
                        // Purge the local file
                        cm.purgeFile(strGuid);
                    }
                }
                else
                {
                    // Only the first volume ID is compared: a match with this fixed ID is handled
                    // as two-tier transient and read directly from the ticket's relative path; a
                    // null list or null first entry goes to the whole-file path.
                    String[] volIDList = tix.getVolID();

                    // Is it a Two Tier Transient?
                    if (volIDList != null
                            && volIDList[0] != null
                            && volIDList[0]
                                    .compareTo("5c96a73a94c81091078896c273b7cd77") == 0)
                    {
                        // Get the path of the cache file
                        cacheFileName = tix.getRelFilePath();

                        // Copy to user's location
                        ClientRequestProcessor.copyFile(cacheFileName, userFileName, iHand, false,
                                true);

                        // Set read/write status of file
                        FmsFilePermission.setFileWritable(userFileName);

                        // Delete the file if necessary
                        if (tix.getDeleteFlag())
                        {
                            // Runs only after the copy and permission change finished without
                            // throwing, since an exception there skips it.
                            deleteTwoTierTransientFile(cacheFileName);
                        }
                    }
                    else
                    {
                        // Not a Two Tier Transient

                        // Is not in cache: get whole file
                        if (!tix.getDoNotCache())
                        {
                            // Is not in Read Cache: increment miss statistic
                            cm.fileMiss();
                        }

                        // The miss counter above is bumped only for tickets that allow caching;
                        // the download itself runs regardless of that flag.
                        getWholeFile();
                    }
                }
            }
            finally
            {
                GuidLockStore.unlockGuid("download to location", strGuid);
            }
        }
        finally
        {
            // Unlock file info
            ffi.unlock();
        }

        // Reply to client
        iHand.sendSuccess();
        // Reached only when nothing threw; a failure skips both the success reply and stopStatus
        // and propagates to the caller.
        iHand.stopStatus();
    }

    //
    // gets the entire file, out to user supplied location
    //
    private void getWholeFile() throws Exception
    {
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
            FCCLogger.trace("CACHE: " + Thread.currentThread().getName()
                    + " Whole File Cache Miss: " + tix.getFileGUID());
        }

        // The transaction gets this handler as its context, giving it file info, policy and cache
        // manager, and writes to userFileName; TransactionRouter runs it with the connection
        // manager, ticket and reply handler.
        final WholeFileTransaction wft = new WholeFileTransaction(this, userFileName);
        TransactionRouter.routeTransaction(fcm, wft, tix, iHand);
    }

    /**
     * Deletes a Two Tier Transient File, then attempts to delete any empty parent directories up
     * to the two-tier transient root.
     * 
     * @param cacheFileName
     *            String containing the path of a Two Tier Transient File
     */
    private void deleteTwoTierTransientFile(final String cacheFileName)
    {
        // The file is deleted first; a failed delete is only logged, and directory cleanup still
        // runs.
        File twoTierTransientFile = new File(cacheFileName);
        File twoTierTransientDir = twoTierTransientFile.getParentFile();

        String canonicalPath = cacheFileName;
        String parentCanonicalPath = cacheFileName;

        // Delete file
        if (!FmsFilePermission.deleteFile(cacheFileName)
                && FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
        {
            FCCLogger.warning("Could not delete two-tier transient file: " + cacheFileName);
        }

        // Delete parent dirs (if empty) until you reach the two-tier transient dir root
        while (twoTierTransientDir != null && twoTierTransientDir.isDirectory())
        {

            // Example: for root/2TierTransientVolume/a/b/f, b is removed if empty because its
            // parent a contains the key. Then a is removed, since its parent is the volume
            // directory itself. Next the volume directory's parent lacks the key, so the method
            // returns and the volume directory is kept.
            File parentDirectory = twoTierTransientDir.getParentFile();

            // Get canonical paths
            try
            {
                canonicalPath = twoTierTransientDir.getCanonicalPath();
                parentCanonicalPath = parentDirectory.getCanonicalPath();
            }
            catch (final IOException e)
            {
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                {
                    FCCLogger
                            .warning("Error getting canonical path for two-tier transient parent directory of: "
                                    + canonicalPath);
                }

                // A canonical path failure abandons cleanup; canonicalPath still holds the last
                // good value, initially the file path.
                return;
            }

            // If this is true, this is the two-tier transient root
            if (!parentCanonicalPath.contains(LOCAL_TRANSIENT_VOLUME_ROOT_DEFAULT_KEY))
            {
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                {
                    FCCLogger.trace("CACHE: Two-tier transient directory '" + canonicalPath
                            + "' is the root.");
                }

                return;
            }

            // Attempt to delete directory
            if (!twoTierTransientDir.delete())
            {
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                {
                    FCCLogger
                            .trace("CACHE: Could not delete two-tier transient directory (possibly not empty): "
                                    + canonicalPath);
                }

                // A non-empty or undeletable directory ends the climb, so directories still
                // holding other transient files are kept.
                return;
            }

            // Iterate into parent
            twoTierTransientDir = parentDirectory;
        }

        // Reached only when the walk meets a null or non-directory path, for example when the
        // file's parent directory does not exist.
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
        {
            FCCLogger.warning("Two-tier transient path not a directory: " + canonicalPath);
        }
    }

}
