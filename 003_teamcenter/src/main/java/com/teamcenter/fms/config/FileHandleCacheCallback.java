package com.teamcenter.fms.config;

import java.io.File;

/**
 * Lets a file store ask the holder of cached open file handles to close the idle handles
 * of a file before the file is replaced, renamed or deleted.
 */
public interface FileHandleCacheCallback
{
    /**
     * Closes all idle read and write handles held for the file.
     * @param file the file whose handles are closed
     */
    public void closeAllIdleHandles(File file);
}
