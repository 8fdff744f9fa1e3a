package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCFileInfo;

/** Context of a whole-file operation: file info, policy and cache manager.
 */
public interface InterfaceWholeFileContext {

	/**
	 * @return the FCCFileInfo
	 */
	public FCCFileInfo getFileInfo ();
	/**
	 * @return the TCCS policy string
	 */
	public String getPolicy ();
	
	/**
	 * @return the cacheManager for this context
	 */
	public CacheManager getCacheManager ();
	
}
