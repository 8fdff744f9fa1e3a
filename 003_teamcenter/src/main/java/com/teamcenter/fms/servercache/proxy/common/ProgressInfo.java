package com.teamcenter.fms.servercache.proxy.common;

import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;

/**
 * Progress of a transfer of one or more files, reported to the caller's progress indicator (if
 * any) with its client object: the current file (its number and name) and its byte count.
 */
public class ProgressInfo
{
    private final InterfaceFSCWholeFileIOProgress progressIndicator;
    private final Object clientObject;
    private final long totalFiles;
    private int currFile;
    private String fileName;
    /**
     * The byte count of the current file, passed with every report. Set it before each file's
     * transfer.
     */
    private long totalBytes;

    public ProgressInfo(final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject, final long totalFiles)
    {
        this.progressIndicator = progressIndicator;
        this.clientObject = clientObject;
        this.totalFiles = totalFiles;
    }

    /**
     * Set currFile and fileName before each file so that reports name the right one.
     */
    public void setCurrFile(final int currFile)
    {
        this.currFile = currFile;
    }

    public int getCurrFile()
    {
        return currFile;
    }

    public void setFileName(final String fileName)
    {
        this.fileName = fileName;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setTotalBytes(final long totalBytes)
    {
        this.totalBytes = totalBytes;
    }

    public long getTotalBytes()
    {
        return totalBytes;
    }

    /**
     * @param bytes the bytes of the current file transferred so far
     * @throws UserCancelException if the progress indicator asks to cancel
     */
    public void reportProgress(final long bytes) throws UserCancelException
    {
        // With no indicator, nothing is reported and the transfer cannot be canceled. A false
        // answer cancels, and the exception carries the current file number.
        if (progressIndicator != null
            && !progressIndicator.reportProgress(clientObject, fileName, bytes, totalBytes, currFile, totalFiles))
        {
            throw new UserCancelException(currFile);
        }
    }
}
