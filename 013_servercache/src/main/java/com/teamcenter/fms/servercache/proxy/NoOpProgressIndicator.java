package com.teamcenter.fms.servercache.proxy;

/**
 * This class is the simplest implementation of the progress indicator;
 * it ignores all progress reports and always returns true.
 */
public class NoOpProgressIndicator implements InterfaceFSCWholeFileIOProgress 
{
    @Override
    public boolean reportProgress (Object clientObject, String fileName, long bytesDownloaded, long totalBytes, 
            long currentFile, long totalFiles)
    {
    	// Returning true tells the caller to continue the transfer.
    	return true;   	
    }
}
