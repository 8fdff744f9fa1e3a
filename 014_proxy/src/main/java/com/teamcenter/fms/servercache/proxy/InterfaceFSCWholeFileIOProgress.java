/*
 * Callback receiving byte and file-count progress during whole-file operations.
 */
package com.teamcenter.fms.servercache.proxy;

public interface InterfaceFSCWholeFileIOProgress
{
	public boolean reportProgress(Object progressObject, String myVolumeUID, long bytesDownloaded, long totalBytes, long filenum, long totalfiles);
}
