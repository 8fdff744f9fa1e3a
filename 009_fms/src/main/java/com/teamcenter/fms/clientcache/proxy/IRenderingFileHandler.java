/*
 * Receives the outcome for each index of a rendering download: a local path when a file is ready,
 * or an FMSException when it fails.
 */
package com.teamcenter.fms.clientcache.proxy;

import com.teamcenter.fms.util.FMSException;

public interface IRenderingFileHandler
{
    int renderFileAvailable (int index,
                             Object clientObject,
                             String renderFilePath);
    
    int renderFileFailure (int index,
                           Object clientObject,
                           FMSException exception);
}
