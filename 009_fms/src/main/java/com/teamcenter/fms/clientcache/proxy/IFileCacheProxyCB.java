/*
 * Callback through which transfers report bytes processed against the total for each UID.
 */
package com.teamcenter.fms.clientcache.proxy;

public interface IFileCacheProxyCB
{
    boolean ReportProgress(String UID, Object id,
                           long bytesProcessed, long totalBytes);
}
