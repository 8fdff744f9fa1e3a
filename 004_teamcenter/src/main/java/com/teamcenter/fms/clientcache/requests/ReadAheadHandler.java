/*
 * Accepts a read-ahead request for an open file handle, queues it as a background task and answers
 * at once with success. The handle, offset, length and policy are read from the message only to
 * check the handle and to log; the task gets the message itself.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.task.AsyncThreadPool;
import com.teamcenter.fms.clientcache.task.BackgroundReadAheadTask;
import com.teamcenter.fms.i18n.LocalizableMessage;

public class ReadAheadHandler
{
    private ReadAheadHandler()
    {
        // The constructor always throws, so the class is used only through its static methods.
        throw new java.lang.Error("Cannot instatiate ReadAheadHandler");
    }
    
    public static void processRequest(ClientRequestProcessor crp, FCCMessage req, ReplyHandler iHand)
        throws Exception
    {
        short  hFile;
        FCCFileInfo ffi;
        hFile = req.getShort();
        ffi = FCCFileInfo.getFCCInfoFromHandle(hFile);
        long lOffset = req.getLong();
        int  length = req.getInt();
        req.getPolicyString();

        // The handle is checked after all fields are read; an unknown handle fails with 102 before
        // the try, so nothing is unlocked.
        if (ffi == null)
        {
            throw new ClientRequestException(102,
                    LocalizableMessage.placeMsgParams("ERROR_STRING_BAD_HANDLE", Short.toString(hFile)));
        }
        
        try
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
              {
                FCCTicket tix = ffi.getTix();
                if( tix != null )
                  FCCLogger.trace("PERF: SCHEDULE " + tix.getFileGUID() + ", " + lOffset + "-" + (lOffset + length - 1));
              }
            // Success is sent after the task is queued; the file info is unlocked in finally on
            // every path once found.
            queueReadAheadRequest(crp, req, iHand, (short) 3);
        
            iHand.sendSuccess();
        }
        finally
        {
            ffi.unlock();
        }
    }
    
    public static void queueReadAheadRequest(ClientRequestProcessor crp,
                                             FCCMessage fm,
                                             ReplyHandler iHand,
                                             short msgType)
    {
        BackgroundReadAheadTask newTask;
        
        // The task gets the processor, the message and the reply handler, and is handed to the
        // shared asynchronous pool.
        newTask = new BackgroundReadAheadTask(crp, fm, iHand);
        AsyncThreadPool.add(newTask);
    }
}
