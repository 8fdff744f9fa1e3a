package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.ReplyHandler;

/**
 *  Perform the actions to do with the cache file store for 
 *  -wipe and -clear peer requests.
 */
public class ClearCacheHandler {

	/**
	 * Static library class; protected from creation. 
	 */
	private ClearCacheHandler()
	{	throw new Error ("Cannot instatiate ClearCacheHandler"); }
	
	/** Handle the message to wipe the cache.  cacheManager.wipe() 
	 * completely removes the cache from the disk directory.  To
	 * restore service the given cacheManager must be re-initialized
	 * with a FCC_CacheInit command.
	 * 
	 * Deprecated in favour of processWipeRequestUTF.
	 * 
	 * @param cm the CacheManager (FMSCache wrapper) to use
	 * @param iHand thread-specific ReplyHandler
	 */
	public static void processWipeRequest (CacheManager cm, ReplyHandler iHand)
		throws Exception
	{		FCCLogger.info ("FCC_WipeCache is deprecated, use FCC_WipeCacheUTF.\n This is probably due to using a legacy fccstat module.");
		iHand.sendStringResult (processWipeRequestCommon(cm, iHand));
	}
	
	/**
	 * Handle the message to wipe the cache, and return the message in UTF format.
	 * 
	 * @param cm
	 * @param iHand
	 * @throws Exception
	 */
	public static void processWipeRequestUTF (CacheManager cm, ReplyHandler iHand)
		throws Exception
	{		iHand.sendStringResultUTF(processWipeRequestCommon(cm, iHand));
	}
	
	/**	Handle the message to wipe the cache.  First all pending
	 * BackgroundCachePopulateTasks are cancelled.  cacheManager.wipe() 
	 * completely removes the cache from the disk directory.  To
	 * restore service the given cacheManager must be re-initialized
	 * with a FCC_CacheInit command.
	 * 
	 * @param cm the CacheManager (FMSCache wrapper) to use
	 * @param iHand thread-specific ReplyHandler
	 */
	public static String processWipeRequestCommon (CacheManager cm, ReplyHandler iHand)
		throws Exception
	{ if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
		  FCCLogger.trace("PERF: CLEARCACHE");

	  // Background populate tasks are aborted first so they do not keep writing into a cache that
	  // wipe is removing.
	  BackgroundCachePopulateHandler.abortAll();
	  // After wipe the cache is gone from disk and must be re-initialized with FCC_CacheInit
	  // before use.
	  cm.wipe();
	  return LocalizationHandler.localizeMessage("FCCSTAT_STRING_CACHECLEARED");
	}
	
	/** Handle the message to clear the cache.  First all pending
	 * BackgroundCachePopulateTasks are cancelled, then the cache
	 * is cleared with cacheManager.clear().
	 *
	 * @param cm the CacheManager (FMSCache wrapper) to use
	 * @param iHand thread-specific ReplyHandler
	 * @throws Exception
	 */	
	public static void processClearRequest (CacheManager cm, ReplyHandler iHand)
		throws Exception
	{ if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
		FCCLogger.trace("PERF: PURGECACHE");
	  // As in wipe, pending and running populate tasks are stopped before clear so they do not
	  // refill the cache.
	  BackgroundCachePopulateHandler.abortAll();
	  cm.clear();
	  iHand.sendSuccess();
	}
}
