/*
 * Bundles the collaborators of a random-access request into one object: FSC connection manager,
 * cache manager, reply handler, FMS cache, file info, ticket, policy string and a statistics
 * object. Handlers can then pass this single context instead of eight separate arguments.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.fsccomm.FSCConnectionManager;
import com.teamcenter.fms.clientcache.requests.metrics.RandomAccessRequestStats;
import com.teamcenter.fms.fmscache.FMSCache;

public abstract interface InterfaceRandomAccessContext {
	public abstract FSCConnectionManager getFscConnectionManager();

	public abstract CacheManager getCacheManager();

	public abstract ReplyHandler getReplyHandler();

	public abstract FMSCache getCache();

	public abstract FCCFileInfo getFileInfo();

	public abstract FCCTicket getTix();

	public abstract String getPolicy();

	public abstract RandomAccessRequestStats getStatObject();
}
