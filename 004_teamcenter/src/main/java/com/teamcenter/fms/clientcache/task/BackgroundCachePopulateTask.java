/*
 * Pre-loads one file into the client cache in the background by feeding synthetic open, whole-file
 * (UTF) and close requests through the ClientRequestProcessor. performRequestInternal reads the
 * policy and ticket from the stored request, waits until the cache has been free of client
 * requests long enough, checks for an abort, and then opens, downloads and closes. Finally it
 * either requeues itself or dissociates the file GUID from the handler. The reply callbacks on
 * this class set hFile, resultCode and errorText, and the step methods throw when resultCode is
 * non-zero. The state field limits which replies are recorded: the open handle only while opening,
 * a string result only while downloading.
 */
package com.teamcenter.fms.clientcache.task;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.FCCStatisticsAccumulator;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientException;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.proxycomm.FCCMessageHelper;
import com.teamcenter.fms.clientcache.proxycomm.RxPipeProcessor;
import com.teamcenter.fms.clientcache.requests.BackgroundCachePopulateHandler;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundCachePopulateTask extends BackgroundTask {

    /**
     * Shared by all instances; for example, the third task constructed in the process is named
     * BackgroundCachePopulateTask#3.
     */
    private static AtomicInteger   received = new AtomicInteger (0);
    private        int             ix;

    /**
     * Sentinel meaning no handle is open; hFile returns to it after every close.
     */
    private short               BAD_FILE_HANDLE = -1;

    private short               hFile = BAD_FILE_HANDLE;
    /**
     * Zero means success. It is reset at the start of each run and set by sendError or
     * sendStringResult.
     */
    private short               resultCode = -1;
    private String              errorText = null;

    private String              taskName = null;
 
    private static final int    STATE_CONSTRUCT   =   0;
    private static final int    STATE_IDLEWAIT    =  10;
    private static final int    STATE_OPENING     =  20;
    private static final int    STATE_DOWNLOADING =  30;
    private static final int    STATE_CLOSING     =  40;
    private static final int    STATE_COMPLETE    =  50;
    private static final int    STATE_ERROR       = -10;

    /**
     * Moves CONSTRUCT, IDLEWAIT, OPENING, DOWNLOADING, CLOSING, COMPLETE, or to ERROR whenever
     * sendError is called.
     */
    private int                 state = STATE_CONSTRUCT;
    /**
     * Kept on the instance, and requeueSelf requeues this same instance, so the count grows across
     * requeues.
     */
    private int                 retries = 0;

    /**
     * The idle condition is rechecked at most about once per second while waiting.
     */
    private static final long   WAIT_CYCLE_TIME = 1000L; // 1s
    /**
     * Read once when the class is loaded, so later configuration changes do not affect it.
     */
    private static long         minIdleWait = ClientRequestProcessor.getBackgroundIdleWaitMillis ();
    private static final int    MAX_RETRIES = ClientRequestProcessor.getBackgroundRetries ();

    final static String LOCALE_PACKAGE = "com.teamcenter.fms.clientcache";

    /**
     * The ticket and policy arguments are not stored; each run reads them again from the request.
     */
    public BackgroundCachePopulateTask (ClientRequestProcessor proc, FCCMessage rq, ReplyHandler requestor, String ticket, String policy) {
        super (proc, rq, requestor);
        FCCMessageHelper.analyzeMessage (rq, "BackgroundCachePopulateTask.BackgroundCachePopulateTask(original)");        
        FCCStatisticsAccumulator.bgRequestQueued ();

        ix = received.incrementAndGet ();
        taskName = "BackgroundCachePopulateTask#" + ix;
    }

    protected void performRequestInternal (ReplyHandler rh) throws Exception {
        FCCMessage rq = null;
        String policy = null;
        FCCTicket tix = null;
        String ticket = null;
        boolean isRequeueable = false;
        // Cleared so a value left from a previous run does not fail this one.
        resultCode = 0;
        
        try {
            // The policy and ticket strings are extracted from the 
            // original request.
            rq = getReq ();
            FCCMessageHelper.analyzeMessage (rq, "BackgroundCachePopulateTask.performRequestInternal");
            policy = rq.getPolicyString ();
            tix = rq.getTicket ();
            ticket = tix.toString ();
        } catch (Throwable t) {
            // A request that cannot be read fails with 610 before any wait, open or requeue
            // decision.
            FCCLogger.info ("Aborting background cache population due to request error...");
            throw new ClientRequestException ( 610,
                                               ClientRequestException.ERROR_STRING_GENERAL_ERROR + "{" + ExceptionCauseFinder.describeCause (t) +"}");
        }
            
        // Will block until the FCC has been idle long enough.
        waitforIdleFCC (rh);

        // Checked after the wait, so a cache clear during the wait still stops the task; the GUID
        // is dissociated and no file is opened.
        if (BackgroundCachePopulateHandler.isAbort ()) {
            String guid = tix.getFileGUID ();
            BackgroundCachePopulateHandler.dissociateGuid (guid);
            FCCLogger.info ("Aborting background cache population due to cache cleared...");
            FCCStatisticsAccumulator.bgAbort (1);
            return;
        }
                
        try {
            if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                FCCLogger.trace ("ADMIN: " + Thread.currentThread ().getName () + ": Begin " + taskName + "...");
            }
            FCCMessageHelper.analyzeMessageHeader (rq, "BackgroundRenderTask.performRequestInternal(start)");        
            openTheFile (rh, ticket);
            // The download is skipped after shutdown, but the close in the finally still runs for
            // any handle that was opened.
            if (! rh.isShutdown ()) {
                downloadTheFile (rh, policy);
            }
            FCCStatisticsAccumulator.bgRequestCompleted ();
            FCCMessageHelper.analyzeMessageHeader (rq, "BackgroundRenderTask.performRequestInternal(complete)");        
        } catch (ClientRequestException cre) {
            if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                FCCLogger.trace ("ADMIN: " + Thread.currentThread ().getName () + ": " + taskName + " caught ClientRequestException(" + cre.getErrorCode () + ", \'" + cre.getMessage () + "\').");
            }
            FCCMessageHelper.analyzeMessageHeader (rq, "BackgroundRenderTask.performRequestInternal(ClientRequestException)");        
            FCCStatisticsAccumulator.bgRequestFailed ();
            // Only coded failures can lead to a requeue; the plain Throwable branch below leaves
            // isRequeueable false.
            isRequeueable = analyzeException (policy, ticket, cre.getErrorCode ());        
        } catch (FMSException fmse) {
            if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                FCCLogger.trace ("ADMIN: " + Thread.currentThread ().getName () + ": " + taskName + " caught FMSException(" + fmse.getErrorCode () + ", \'" + fmse.getMessage () + "\').");
            }
            FCCMessageHelper.analyzeMessageHeader (rq, "BackgroundRenderTask.performRequestInternal(ClientRequestException)");        
            FCCStatisticsAccumulator.bgRequestFailed ();
            isRequeueable = analyzeException (policy, ticket, fmse.getErrorCode ());        
        } catch (Throwable t) {
            if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                FCCLogger.trace ("ADMIN: " + Thread.currentThread ().getName () + ": " + taskName + " caught Throwable(\'" + t.getMessage () + "\').");
            }
            FCCMessageHelper.analyzeMessageHeader (rq, "BackgroundRenderTask.performRequestInternal(Throwable)");        
            FCCStatisticsAccumulator.bgRequestFailed ();
        } finally {
            closeTheFileHandle (rh);
            if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                FCCLogger.trace ("ADMIN: " + Thread.currentThread ().getName () + ": End " + taskName + "...");
            }
        }
        
        if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
            FCCLogger.trace ("ADMIN: " + Thread.currentThread ().getName () + ": " + taskName + ": Result " + resultCode + "(" + errorText + ").");
        }        

        // A requeued task keeps its GUID association; every other outcome releases it.
        if (isRequeueable) {
            requeueSelf ();
        } else {
            String guid = tix.getFileGUID ();
            BackgroundCachePopulateHandler.dissociateGuid (guid);
        }
    }

    /**
     * Idle time is the time since the last client request. For example, with minIdleWait 30000 and
     * a last request 10 s ago, idleTime is 10000, so the loop sleeps in 1 s cycles for about 20
     * cycles; any new client request resets the measure.
     */
    private void waitforIdleFCC (ReplyHandler rh) {
        state = STATE_IDLEWAIT;
        FCCStatisticsAccumulator.bgEnterWait ();
        long idleTime = System.currentTimeMillis () - RxPipeProcessor.getLastClientRequestTime ();

        try {
            // Also skips the wait entirely when minIdleWait is zero or negative.
            if (idleTime >= minIdleWait)
                return;         // no need to wait
            
            if ((rh.isShutdown ()))
                return;

            if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                FCCLogger.trace ("ADMIN: " + Thread.currentThread ().getName () + ": " + taskName + ": Waiting for idle FCC.");
            }
            while (idleTime < minIdleWait && !rh.isShutdown ()) {
                try {
                    // Waits on this object's monitor with a timeout; interruptions are ignored and
                    // the loop simply rechecks.
                    synchronized (this) { this.wait (WAIT_CYCLE_TIME); }
                } catch (InterruptedException ignored) { }
                idleTime = System.currentTimeMillis () - RxPipeProcessor.getLastClientRequestTime ();
            }
            if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                FCCLogger.trace ("ADMIN: " + Thread.currentThread ().getName () + ": " + taskName + ": FCC is now idle, begin processing.");
            }
        } finally {
            // Always pairs the bgEnterWait above, including the early returns.
            FCCStatisticsAccumulator.bgExitWait ();
        }
    }
    
    /**
     * The open runs synchronously through the request processor. A reported error throws with its
     * code. A success must also have delivered a handle through sendOpenReply, or it fails with
     * 102.
     */
    private void openTheFile (ReplyHandler rh, String ticket) throws Exception {
        state = STATE_OPENING;
        FCCMessage openReq = FCCMessage.buildFileOpenRequestMsg (ticket);
        FCCMessageHelper.analyzeMessage (openReq, "BackgroundRenderTask.openTheFile");
        getCrp().processRequest (openReq, rh);
        if (resultCode != 0) {
            throw new ClientRequestException (resultCode, errorText);
        }
        if (hFile == BAD_FILE_HANDLE) {
            throw new ClientRequestException (102, "ERROR_STRING_BAD_HANDLE{BackgroundCachePopulateTask.performRequestInternal: -1}");
        }
    }
    
    /**
     * Requests the whole file for the open handle; success is recorded by sendStringResult.
     */
    private void downloadTheFile (ReplyHandler rh, String policy) throws Exception {
        state = STATE_DOWNLOADING;             
        FCCMessage downloadReq = FCCMessage.buildWholeFileRequestUTFMsg (hFile, policy);
        FCCMessageHelper.analyzeMessage (downloadReq, "BackgroundRenderTask.downloadTheFile");
        getCrp().processRequest (downloadReq, rh);
        if (resultCode != 0) {
            throw new ClientRequestException (resultCode, errorText);
        }
    }
    
    /**
     * Sends a close whenever a handle is open, even after a failed download; a close failure is
     * only logged. Resetting hFile makes a second call send nothing. Only a task that reached
     * downloading without an error moves on to COMPLETE.
     */
    private void closeTheFileHandle (ReplyHandler rh) throws Exception {
        if (state == STATE_DOWNLOADING) {
            state = STATE_CLOSING;
        }
    
        if (hFile != BAD_FILE_HANDLE) {
            FCCMessage closeReq = FCCMessage.buildFileCloseRequestMsg (hFile);
            FCCMessageHelper.analyzeMessage (closeReq, "BackgroundRenderTask.closeTheFileHandle");
            getCrp().processRequest (closeReq, rh);

            if (resultCode != 0) {
                FCCLogger.warning (taskName + ": Could not close file handle " + hFile + ".");
            }

            hFile = BAD_FILE_HANDLE;
        }

        if (state == STATE_CLOSING) {
            state = STATE_COMPLETE;
        }
    }

    /**
     * Increments retries before checking. For example, with MAX_RETRIES 3 the fourth failure is
     * never requeued. Within the limit, the listed codes and the FSC ticket, signature, method,
     * volume-file, cancel and missing-ticket codes are not requeued, and every other code is.
     */
    private boolean analyzeException (String policy, String ticket, int errorCode) {
        boolean rc = false;

        ++retries;
        if (retries <= MAX_RETRIES) {
            switch (errorCode) {

                // These are unrecoverable, do not requeue
                case 100:
                case 103:
                case 109:
                case 111:
                case 306:
                case 307:
                case 409:
                case 600:
                case 602:
                case 606:
                case 608:
                case 609:
                case 610:
                    FCCLogger.warning (taskName + ": Not requeueing due to error code " + errorCode + "...");
                    break;
                    
                default:
                    if (errorCode != FSCConstants.ERROR_TICKET_VALIDATION_FAIL.errorCode
                            && errorCode != FSCConstants.ERROR_TICKET_EXPIRED.errorCode
                            && errorCode != FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode
                            && errorCode != FSCConstants.ERROR_SIGNATURE_MISSING_1.errorCode
                            && errorCode != FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode
                            && errorCode != FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode
                            && errorCode != FSCConstants.ERROR_UNEXPECTED_TICKET_TYPE_1.errorCode
                            && errorCode != FSCConstants.ERROR_USER_CANCEL_0.errorCode
                            && errorCode != FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode
                            && errorCode != FSCConstants.ERROR_MISSING_TICKET.errorCode) {
                        FCCLogger.warning (taskName + ": Requeueing due to error code " + errorCode + "...");
                        rc = true;
                    } else {
                        FCCLogger.warning (taskName + ": Not requeueing due to error code " + errorCode + "...");
                    }
                    break;
            }
        } else {
            FCCLogger.warning (taskName + ": Not requeueing after " + MAX_RETRIES + " retries...");        
        }
        return rc;
    }
        
    /**
     * Rewinds the request buffer so the next run can extract policy and ticket again, then hands
     * this same instance, with its retry count, back to the handler.
     */
    private void requeueSelf () {
        FCCMessage req = super.getReq ();
        ByteBuffer bb = req.getByteBuffer ();
        bb.position (12); // reset read position for reprocessing
        BackgroundCachePopulateHandler.requeueRequest (this);
        FCCStatisticsAccumulator.bgRequestRequeued ();
    }
        

    // This class implements a partial closure of the ReplyHandler
    public void sendOpenReply (short fileHandle, long lFileSize) throws ClientException {
        // Handles delivered at any other stage are ignored, so only the open step can set hFile.
        if (state == STATE_OPENING) {
            hFile = fileHandle;
        }
    }

    public void sendSuccess (short msgType) throws ClientException {
        // nothing to do
    }

    /**
     * Moves the task to STATE_ERROR, which stops later string results from being recorded and
     * blocks the COMPLETE transition. The code is stored as a short.
     */
    public synchronized void sendError (int nError, String sMessage) throws ClientException {
        state = STATE_ERROR;
        resultCode = (short) nError;
        FCCLogger.warning (Thread.currentThread ().getName () + ": " + taskName + " error \'" + sMessage + "\'.");
        errorText = sMessage;
    }

    /**
     * Recorded only during the download, where it clears resultCode and keeps the returned path in
     * errorText for the result trace.
     */
    public synchronized void sendStringResult (String sResult) throws ClientException {
        if (state == STATE_DOWNLOADING) {
            if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                FCCLogger.trace ("ADMIN: " + Thread.currentThread ().getName () + ": " + taskName + " complete \'" + sResult + "\'.");
            }
            resultCode = 0;
            errorText = sResult;
        }
    }

    public String getTaskName () {
        return taskName;
    }

}
