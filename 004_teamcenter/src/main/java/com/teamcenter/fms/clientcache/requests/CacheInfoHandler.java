package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.fmscache.FMSCacheInfo;

/** Service the FCC_GetCacheInitInfo message, which reports values for
 * max extents, max segments and cache directory path.
 * FCC_GetCacheInitInfo is deprecated in favour of FCC_GetCacheInitInfoUTF.
 */
public class CacheInfoHandler {

	private CacheInfoHandler()
	{ throw new Error ("Cannot instatiate CacheInfoHandler"); }
	
	/**
	 * @param cm a CacheManager object to use
	 * @param iHand a thread-specific ReplyHandler to respond on
	 */
	public static void processRequest (CacheManager cm, ReplyHandler iHand) throws Exception
	{ FCCLogger.info ("FCC_GetCacheInitInfo is deprecated, use FCC_GetCacheInitInfoUTF.\n This is probably due to a legacy client application using the FCC API.");
		processRequestCommon(cm, iHand, false);
	}

	/**
	 * @param cm a CacheManager object to use
	 * @param iHand a thread-specific ReplyHandler to respond on
	 */
	public static void processRequestUTF (CacheManager cm, ReplyHandler iHand) throws Exception
	{ processRequestCommon(cm, iHand, true);
	}
	
	/**
	 * @param cm a CacheManager object to use
	 * @param iHand a thread-specific ReplyHandler to respond on
	 * @param isUTF True iff the cacheDir and mapName are in UTF-8 format
	 */
	public static void processRequestCommon (CacheManager cm, ReplyHandler iHand, boolean isUTF) throws Exception
	{ String cacheDir  = null;
	  String mapName   = null;
	  FMSCacheInfo cacheInfo = null;
	  int filePages   = 0;
	  int segments    = 0;
	  int hashBlockPages = 0;
	  int extentsMB   = 0;
	  int extents     = 0;
	  
	  // With no segment cache, an error is sent and no cache-info reply
	  // follows.
	  FMSCache cache = cm.getSegmentCache();
	  if (cache != null)
	  {	cacheDir  = cache.getCacheDir();
	  	mapName   = cache.getMapName ();
	  	cacheInfo = cache.getInfo();
	  }
	  else { iHand.sendError(110, "ERROR_STRING_SEGMENT_CACHE_UNINITIALIZED"); return; }
	  if (cacheInfo != null)
	  { filePages  = (int) cacheInfo.getMaxFilePages();
	  	segments = (int) cacheInfo.getMaxSegments();
	  	hashBlockPages   = (int) cacheInfo.getHashBlockPages();
	  	extentsMB  = (int) cacheInfo.getSegmentExtentFileSize();
	  	extents    = (int) cacheInfo.getMaxExtentFiles();
	  }
	  else { iHand.sendError(110, "ERROR_STRING_SEGMENT_CACHE_UNINITIALIZED"); return; }
	  // Reached only when no error was sent, so the client receives exactly one reply.
	  iHand.sendCacheInfo (filePages, segments, hashBlockPages, extentsMB, extents, cacheDir, mapName, isUTF);
	}
}
