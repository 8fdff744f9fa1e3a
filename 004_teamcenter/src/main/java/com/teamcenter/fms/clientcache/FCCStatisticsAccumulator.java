package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.clientcache.requests.BackgroundCachePopulateHandler;
import com.teamcenter.fms.clientcache.requests.LocalizationHandler;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Static accumulator for statistics related to the cache manager.
 */

public final class FCCStatisticsAccumulator {

	/**
	 * Reset the client, server and background abort statistics
	 */
	public static void reset() {
		// Background counters other than aborts are not reset, and neither is the dupes counter.
		clientConnections.set(0);
		requestMessages.set(0);
		replyMessages.set(0);
		statusMessages.set(0);
		errorMessages.set(0);
        segmentsDownloaded.set(0);
		filesDownloaded.set(0);
		filesUploaded.set(0);

		bgAborts.set(0);
	}


	/**
	 * Increment client connection accumulator;
	 */
	public static void clientConnection()
	{
		clientConnections.incrementAndGet();
	}

	/**
	 * Increment request message accumulator
	 */
	public static void requestMessage()
	{
		requestMessages.incrementAndGet();
	}

	/**
	 * Increment reply message accumulator.
	 */
	public static void replyMessage()
	{
		replyMessages.incrementAndGet();
	}

	/**
	 * Increment status message accumulator.
	 */
	public static void statusMessage()
	{
		statusMessages.incrementAndGet();
	}

	/**
	 * Increment error message accumulator.
	 */
	public static void errorMessage()
	{
		errorMessages.incrementAndGet();
	}

	/**
	 * Increment segment download accumulator when a segment download has
	 * completed.
	 */
	public static void segmentDownloaded()
	{
		segmentsDownloaded.incrementAndGet();
	}

	/**
	 * Increment the downloaded files accumulator.
	 */
	public static void fileDownloaded()
	{
		filesDownloaded.incrementAndGet();
	}

	/**
	 * Increment the uploaded files accumulator
	 */
	public static void fileUploaded() {
		filesUploaded.incrementAndGet();
	}

	/**
	 * Increment the number of background caching tasks added to the queue.
	 */
	public static void bgRequestQueued() {
		bgRequestsReceived.incrementAndGet();
	}

	/**
	 * Increment the number of background caching tasks that were completed
	 * whether it be caching a file or not.
	 */
	public static void bgRequestCompleted() {
		bgRequestsCompleted.incrementAndGet();
	}

	/**
	 * Increment the number of background caching tasks were not completed
	 * successfully.
	 */
	public static void bgRequestFailed() {
		bgRequestsFailed.incrementAndGet();
	}

	/**
	 * Increment the number of times background caching requests were re-queued
	 */
	public static void bgRequestRequeued() {
		bgRequestsRequeued.incrementAndGet();
	}

	/**
	 * Increment the number of background TCP downloaders waiting due to nonIdle
	 * FCC state.
	 */
	public static void bgEnterWait() {
		bgDownloadersWaiting.incrementAndGet();
	}

	/**
	 * Decrement the number of background TCP downloaders waiting due to
	 * nonIdle FCC state.
	 */
	public static void bgExitWait() {
		// Must be paired with bgEnterWait; an unpaired call lets the waiting count go below zero.
		bgDownloadersWaiting.decrementAndGet();
	}

	/**
	 * Increment the number times background transfer was aborted.
	 *
	 * @param quantity - specifies how many aborts should be added.
	 */
	public static void bgAbort(int quantity) {
		// A negative quantity lowers the count.
		bgAborts.addAndGet(quantity);
	}

	/**
	 * Increment the number of background download requests that were
	 * duplicates of others in the queue
	 */
	public static void bgDupe() {
		// Unlike the other increments, this uses addAndGet(1); the effect is the same.
		bgDupes.addAndGet(1);
	}


    /**
     * Accumulates all the statistical data held by the class into a summary
     * String that will be returned to fccstat
     *
     * @return String containing the summary statistics
     */
    public static String getSummary() {
    	StringBuilder sb = new StringBuilder();
		String strReply;

		// The received count is read once so the same value both prints the line and decides
		// whether the other background lines appear.
		long requestsReceived = bgRequestsReceived.get();
		
		strReply = "FCCSTAT_STRING_BG_TAG";
    	sb.append(LocalizationHandler.localizeMessage(strReply));
    	// The value is appended in braces to the message key, and LocalizationHandler fills it
    	// into the localized text; for example, 7 requests give the string
    	// FCCSTAT_STRING_BG_TICKETS_RECEIVED{7}.
    	strReply = "FCCSTAT_STRING_BG_TICKETS_RECEIVED" 
    		+ "{" + requestsReceived + "}";
    	sb.append(LocalizationHandler.localizeMessage(strReply));    	

        // The background details are left out entirely until at least one background request has
        // been queued.
        if (requestsReceived > 0) {

        	int downloadersWaiting = bgDownloadersWaiting.get();
        	int bgAborted = bgAborts.get();
        	// The queue size comes from the handler at call time rather than from a counter kept
        	// here.
        	int bgQueued = BackgroundCachePopulateHandler.getQueueSize();
        	
        	strReply = "FCCSTAT_STRING_BG_FILES_DOWNLOADED" 
        		+ "{" + bgRequestsCompleted.get() + "}";
        	sb.append(LocalizationHandler.localizeMessage(strReply));

        	// Zero-valued optional counters are left out to keep the summary short.
        	if (bgAborted > 0) {
        		strReply = "FCCSTAT_STRING_BG_DOWNLOADS_ABORTED"
        			+ "{" + bgAborted + "}";
        		sb.append(LocalizationHandler.localizeMessage(strReply));
        	}

        	if (bgQueued > 0) {

        		strReply = "FCCSTAT_STRING_BG_FILES_QUEUED"
        			+ "{" + bgQueued + "}";
        		sb.append(LocalizationHandler.localizeMessage(strReply));

        	}

            if (downloadersWaiting > 0) {
            	strReply = "FCCSTAT_STRING_BG_DOWNLOADERS_WAITING_FOR_IDLE" + "{" + downloadersWaiting + "}";
            	sb.append(LocalizationHandler.localizeMessage(strReply));
            }
        }
        
        strReply = "FCCSTAT_STRING_SERVER_TAG";
        sb.append(LocalizationHandler.localizeMessage(strReply));

        strReply = "FCCSTAT_STRING_FILES_DOWNLOADED" + "{" + filesDownloaded.get() + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));
        return sb.toString();
    }
    
    
    /**
     * Accumulates all the statistical data held by the class into a status
     * string that will be returned to fccstat
     *
     * @return a string containing the statistics for fccstat
     */
    public static String getStatusForFccstat() {
    	// This is the full report: it adds client message counters, duplicates, failures,
    	// requeues, segments and uploads to what getSummary shows.
    	StringBuilder sb = new StringBuilder();
		String strReply;

		long requestsReceived = bgRequestsReceived.get();
		
		strReply = "FCCSTAT_STRING_CLIENT_TAG";
        sb.append(LocalizationHandler.localizeMessage(strReply));
    	
        strReply = "FCCSTAT_STRING_CLIENT_CONNS" 
        	+ "{" + clientConnections.get() + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));

        strReply = "FCCSTAT_STRING_CLIENT_REQUESTS" 
        	+ "{" + requestMessages.get() + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));

        strReply = "FCCSTAT_STRING_CLIENT_REPLIES" 
        	+ "{" + replyMessages.get() + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));
        
        strReply = "FCCSTAT_STRING_CLIENT_STATUSES"
        	+ "{" + statusMessages.get() + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));

        strReply = "FCCSTAT_STRING_CLIENT_ERRORS" 
        	+ "{" + errorMessages.get() + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));

        strReply = "FCCSTAT_STRING_BG_TAG";
        sb.append(LocalizationHandler.localizeMessage(strReply));
        
        strReply = "FCCSTAT_STRING_BG_TICKETS_RECEIVED" + "{" + requestsReceived + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));

        // Each counter is read separately without a common lock, so the values may come from
        // slightly different moments.
        if (requestsReceived > 0) {

        	int downloadersWaiting = bgDownloadersWaiting.get();
        	long bgFailures = bgRequestsFailed.get();
        	long bgRequeues = bgRequestsRequeued.get();
        	int bgAborted = bgAborts.get();
        	int bgDuped = bgDupes.get();
        	int bgQueued = BackgroundCachePopulateHandler.getQueueSize();
        	
        	strReply = "FCCSTAT_STRING_BG_FILES_DOWNLOADED" + "{" + bgRequestsCompleted.get() + "}";
        	sb.append(LocalizationHandler.localizeMessage(strReply));

        	if (bgDuped > 0) {
        		strReply = "FCCSTAT_STRING_BG_DOWNLOADS_DUPED" + "{" + bgDuped + "}";
        		sb.append(LocalizationHandler.localizeMessage(strReply));
        	}

        	if (bgAborted > 0) {
        		strReply = "FCCSTAT_STRING_BG_DOWNLOADS_ABORTED" + "{" + bgAborted + "}";
        		sb.append(LocalizationHandler.localizeMessage(strReply));
        	}

        	if (bgQueued > 0) {
        		strReply = "FCCSTAT_STRING_BG_FILES_QUEUED" + "{" + bgQueued + "}";
        		sb.append(LocalizationHandler.localizeMessage(strReply));
        	}

        	if (downloadersWaiting > 0) {
        		strReply = "FCCSTAT_STRING_BG_DOWNLOADERS_WAITING_FOR_IDLE" +	"{" + downloadersWaiting + "}";
        		sb.append(LocalizationHandler.localizeMessage(strReply));
        	}

        	if (bgFailures > 0) {
        		strReply = "FCCSTAT_STRING_BG_FILES_ERRORED" + "{" + bgFailures + "}";
        		sb.append(LocalizationHandler.localizeMessage(strReply));
        	}
            if (bgRequeues > 0) {
            	strReply = "FCCSTAT_STRING_BG_FILES_REQUEUED" + "{" + bgRequeues + "}";
            	sb.append(LocalizationHandler.localizeMessage(strReply));
            }
        }
        
        strReply = "FCCSTAT_STRING_SERVER_TAG";
        sb.append(LocalizationHandler.localizeMessage(strReply));

        strReply = "FCCSTAT_STRING_SEGMENTS_DOWNLOADED" + "{" + segmentsDownloaded.get() + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));

        strReply = "FCCSTAT_STRING_FILES_DOWNLOADED" + "{" + filesDownloaded.get() + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));
        
        strReply = "FCCSTAT_STRING_FILES_UPLOADED" + "{" + filesUploaded.get() + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));
        
        return sb.toString();
    }

	// Private variables that track the FCC statistics

	private static AtomicLong clientConnections = new AtomicLong(0);
	private static AtomicLong requestMessages = new AtomicLong(0);
	private static AtomicLong replyMessages = new AtomicLong(0);
	private static AtomicLong statusMessages = new AtomicLong(0);
	private static AtomicLong errorMessages = new AtomicLong(0);

	private static AtomicLong segmentsDownloaded = new AtomicLong(0);
	private static AtomicLong filesDownloaded = new AtomicLong(0);
	private static AtomicLong filesUploaded = new AtomicLong(0);

	private static AtomicLong bgRequestsReceived = new AtomicLong(0);
	private static AtomicLong bgRequestsCompleted = new AtomicLong(0);
	private static AtomicLong bgRequestsFailed = new AtomicLong(0);
	private static AtomicLong bgRequestsRequeued = new AtomicLong(0);
	/**
	 * This count goes up and down, so it can return to zero, unlike the other accumulators.
	 */
	private static AtomicInteger bgDownloadersWaiting = new AtomicInteger(0);
	private static AtomicInteger bgAborts = new AtomicInteger(0);
	private static AtomicInteger bgDupes = new AtomicInteger(0);


}
