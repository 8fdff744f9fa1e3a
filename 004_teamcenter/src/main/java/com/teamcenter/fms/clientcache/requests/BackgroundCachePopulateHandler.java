package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.FCCStatisticsAccumulator;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientException;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.task.BackgroundCachePopulateTask;
import com.teamcenter.fms.clientcache.task.BackgroundTask;
import com.teamcenter.fms.clientcache.task.RxInternalProcessor;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/** Static library class to pass -populate requests to the background transaction 
 * processing threads.  Background threads share access to a static queue.
 * Requests for a guid in-process or pending in the queue are ignored.
 */
public final class BackgroundCachePopulateHandler {

	/**
	 * Five slots, matching the length of backgroundThreads; the loop in startBackgroundThreads
	 * indexes that array up to this bound.
	 */
	private static final int BACKGROUND_THREADS = 5; 
	private static RxInternalProcessor[] backgroundThreads = new RxInternalProcessor[BACKGROUND_THREADS];
	
	/**
	 * Created lazily by the first startBackgroundThreads call, so code that reads it outside that
	 * method must allow for null.
	 */
	private static LinkedBlockingQueue<BackgroundTask> backgroundQueue = null;
	private static InterfaceThreadManager itm = null;
	private static ClientRequestProcessor crp = null;
	private static AtomicBoolean abortFlag = new AtomicBoolean(false);
	
	/** Persist all guids currently queued or in process, to suppress queuing
	 *  of duplicate or pending populate requests.
	 */
	private static Set<String> backgroundGuids = 
		Collections.synchronizedSet(new HashSet<String>());
			
	/** Prohibited from class construction.
	 */
	private BackgroundCachePopulateHandler ()
	{ throw new Error ("Cannot instatiate BackgroundCachePopulateHandler"); }

	/** Some static resources used by the class are passed in through this method.
	 * 
	 * @param aItm the ITM
	 * @param aCrp the CRP
	 */
	public static synchronized void init (
			InterfaceThreadManager aItm,
			ClientRequestProcessor aCrp)
	{ itm = aItm;
	  crp = aCrp;
	}
	
	/** The main entry point for processing a populate request from an FCC peer
	 * Populate requests are queued (unless already queued or in process) for 
	 * processing by RxInternalProcessor objects (background threads).
	 * Background threads are started as needed up to a hardcoded 
	 * maximum of five threads.
	 * The request queue has no upper-bound.
	 * 
	 * @param req the Request/Message
	 * @param iHand thread-specific ReplyHandler
	 * @throws Exception 
	 */
	public static void processRequest (FCCMessage req, ReplyHandler iHand) 
		throws Exception
	{ String policy = req.getPolicyString();
	  FCCTicket tix = req.getTicket();
	  String ticket = tix.toString();
	  FCCLogger.trace("PERF: POPULATE " + tix.getFileGUID());
	  String guid = tix.getFileGUID();
	  try {
		  // The guid is claimed before the task is built and queued; it stays in the set until
		  // dissociateGuid or abortAll removes it, so a second request for the same guid only
		  // counts a duplicate and still replies success.
		  if (!backgroundGuids.add (guid))
		  {	  FCCStatisticsAccumulator.bgDupe();
		  	  iHand.sendSuccess();	// already queued/in-process counts as a success
		  	  return;
		  } // already queued/in-process - reject duplicate
	  } catch (ClientException ce) { throw ce; }
	  	catch (Exception e)
	  	{ throw new ClientRequestException
	  			(103, "ERROR_STRING_BAD_TICKET" + 
	  					"{" + ExceptionCauseFinder.describeCause(e) + "}"); }
	  
	  // create (and prime) the background transaction
	  BackgroundCachePopulateTask task = 
		  new BackgroundCachePopulateTask (crp, req, iHand, ticket, policy);
 	  // Clears any earlier abort so the new task is not cancelled by a flag left over from a
 	  // previous wipe or clear.
 	  abortFlag.set(false);

	  // start up the threads from the pool
	  startBackgroundThreads (itm, crp, iHand);

	  // push the new task onto the queue
	  backgroundQueue.add (task);
	  
	  // send the reply header directly, no wait.
	  iHand.sendSuccess();
	}
	
	/** Puts a task back on the background queue.
	 * 
	 * This method wraps the call to the backgroundQueue.add().
	 * 
	 * @param task the task to requeue
	 */
	public static void requeueRequest (BackgroundCachePopulateTask task) {
		
		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
			FCCLogger.trace ("ADMIN: " + Thread.currentThread().getName()
					+ ": Requeue " + task.getTaskName() + "...");
		// Assumes the queue already exists; a task can only be requeued after
		// startBackgroundThreads has created it.
		backgroundQueue.add(task);
	}

	/** Start the background threads (RxInternalProcessor objects) that
	 * pop tasks from the queue.  Threads that are missing or shut down
	 * are (re)started; running threads are left alone.
	 * 
	 * @param mgr the ITM
	 * @param crp the CRP (for the children)
	 * @param iHand the ReplyHandler supplying the maximum buffer size
	 */
	private static synchronized void startBackgroundThreads
	(InterfaceThreadManager mgr, ClientRequestProcessor crp, ReplyHandler iHand)
	{ if (backgroundQueue == null) 
			backgroundQueue = new LinkedBlockingQueue<BackgroundTask>();
		// Slots are refilled in place, so the number of live threads never exceeds
		// BACKGROUND_THREADS, however many requests arrive.
		for (int i = 0; i < BACKGROUND_THREADS; i++)
		{	RxInternalProcessor rip = backgroundThreads[i];
			if (rip == null || rip.isShutdown())
			{	rip = new RxInternalProcessor (
						"FCC Background Thread " + i, 
						mgr, backgroundQueue, 
						iHand.getMaxBufferSize(), crp);
				// All threads share the single unbounded backgroundQueue, so requests are never
				// rejected for lack of room.
				rip.start(true);
				backgroundThreads[i] = rip;	
			}
		}
	}
	
	/**	Clear the queue/guid set, update the abort statistics,
	 * and set abort flag that may result in cancelling a task with
	 * work in-progress. 
	 */
	public static void abortAll ()
	{	abortFlag.set(true);
		// Before any populate request the queue is null; the flag is still set and nothing is
		// counted.
		if (backgroundQueue == null) return;
		// The size is read before clearing so the statistic counts the queued tasks that were
		// discarded, not tasks already running.
		int quantity = backgroundQueue.size();
		backgroundQueue.clear();
		// Clearing the set lets the discarded guids be queued again by later requests.
		backgroundGuids.clear();
		// record the number of guids aborted
		FCCStatisticsAccumulator.bgAbort(quantity);
	}
	
	/**
	 * 
	 * @return backgroundQueue.size(), or 0 if no queue was created yet
	 */
	public static int getQueueSize ()
	{ if (backgroundQueue == null) return 0;
	  return backgroundQueue.size(); }
	
	/** Allow a guid to re-populate in the future. Silently ignored
	 * if the guid no longer exists in the list (e.g. the queue was aborted
	 * earlier).
	 * 
	 * @param guid
	 */
	public static void dissociateGuid (String guid)
	{ try { backgroundGuids.remove (guid); }
	  catch (Exception e) { /* ignored */ }
	}
	
	/** Thread-safe access to abort flag variable.
	 * 
	 * @return true if abort action is in-progress for populate task
	 */
	public static boolean isAbort ()
	{ return abortFlag.get(); }

}
