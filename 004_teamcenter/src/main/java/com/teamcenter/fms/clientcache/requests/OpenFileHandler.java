/*
 * Opens a file for the client by reading a ticket and obtaining its file info. Under a
 * SEGMENT-type GUID lock, it assigns a short handle and looks up the file's cached size. The
 * client receives the handle and size in one reply. This is the same kind of short handle that
 * LocationHandler later resolves back to file info.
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
import com.teamcenter.fms.i18n.LocalizableMessage;

public final class OpenFileHandler
{
    private OpenFileHandler()
    {
        throw new Error("Cannot instatiate OpenFileHandler"); // never called
    }

    public static void processRequest(final FCCMessage req, final ReplyHandler iHand)
            throws Exception
    {
        // Set to -1 so error messages raised before a handle is assigned still have a value to
        // print, as in the bad-ticket error just below.
        short hFile = -1;
        long lFileSize = -1;

        FCCFileInfo ffi = null;

        // Get file ticket from socket and verify
        final FCCTicket tix = req.getTicket();
        String strGuid = null;
        if (null == tix)
        {
            throw new ClientRequestException(103,
                    LocalizableMessage.placeMsgParams("ERROR_STRING_BAD_TICKET", Short
                            .toString(hFile)));
        }

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
            FCCLogger.trace("PERF: OPEN " + tix.getFileGUID());
        }

        // A null file info is reported as too many open files (101) before any lock is taken, so
        // nothing needs releasing.
        ffi = FCCFileInfo.getFCCFileInfo(tix, iHand);

        if (null == ffi)
        {
            throw new ClientRequestException(101,
                    LocalizableMessage.placeMsgParams("ERROR_STRING_TOO_MANY_FILES_OPEN", Short
                            .toString(hFile)));
        }

        strGuid = tix.getFileGUID();

        try
        {
            // Get the lock
            GuidLockStore.lockGuid("open", strGuid, GuidLockStore.ACCESS_TYPE.SEGMENT);

            // Get size and file handle
            lFileSize = CacheManager.getFileSize(strGuid);
            // The size is read by GUID while the lock is held. A negative handle means none could
            // be assigned; it raises 101 inside the try, so the GUID lock is still released. The
            // reply and touch run only once a valid handle exists.
            hFile = FCCFileInfo.getFileHandle(ffi);

            if (hFile < 0)
            {
                throw new ClientRequestException(101,
                        "ERROR_STRING_TOO_MANY_FILES_OPEN");
            }

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            {
                FCCLogger.trace("CLIENT: " + Thread.currentThread().getName() + " Open   file: "
                        + tix.getFileGUID() + " (handle " + hFile + ")");
            }

            // Reply to client
            iHand.sendOpenReply(hFile, lFileSize);

            // Mark the file as recently used
            ffi.touch();
        }
        finally
        {
            // free the lock
            GuidLockStore.unlockGuid("open", strGuid);
        }
    }
}
