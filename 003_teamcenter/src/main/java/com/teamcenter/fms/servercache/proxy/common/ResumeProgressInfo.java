package com.teamcenter.fms.servercache.proxy.common;

import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOResumableProgress;

/**
 * Progress of a resumable download of one or more files: the bytes of the current file that were
 * already on disk, those downloaded now and those to download, reported to the caller's resumable
 * progress indicator, which may continue, pause or cancel the download.
 */
public class ResumeProgressInfo
{
    private final InterfaceFSCWholeFileIOResumableProgress progressIndicator;
    private final Object clientObject;
    /**
     * An int, matching the numFiles the resumable indicator takes.
     */
    private final int totalFiles;
    private int currFile;
    private String fileName;
    /**
     * Bytes of the current file already on disk from an earlier attempt; they are not part of
     * bytesDownloaded.
     */
    private long bytesPreviouslyDownloaded;
    private long bytesToDownload;

    public ResumeProgressInfo(final InterfaceFSCWholeFileIOResumableProgress progressIndicator, final Object clientObject, final int totalFiles)
    {
        this.progressIndicator = progressIndicator;
        this.clientObject = clientObject;
        this.totalFiles = totalFiles;
    }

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

    public void setBytesPreviouslyDownloaded(final long bytes)
    {
        this.bytesPreviouslyDownloaded = bytes;
    }

    public void setBytesToDownload(final long bytes)
    {
        this.bytesToDownload = bytes;
    }

    /** Same as setBytesToDownload: the bytes this download fetches. */
    public void setTotalBytes(final long bytes)
    {
        this.bytesToDownload = bytes;
    }

    /**
     * @param bytesDownloaded the bytes of the current file downloaded by this download so far
     * @throws UserPauseException if the progress indicator asks to pause
     * @throws UserCancelException if the progress indicator asks to cancel
     */
    public void reportProgress(final long bytesDownloaded) throws UserCancelException, UserPauseException
    {
        // Without an indicator, the download can neither pause nor be canceled.
        if (progressIndicator == null)
        {
            return;
        }
        final InterfaceFSCWholeFileIOResumableProgress.STATUS status = progressIndicator.reportProgress(clientObject,
            fileName, bytesPreviouslyDownloaded, bytesDownloaded, bytesToDownload, currFile, totalFiles);
        // Pause is checked before Cancel, and the exception carries the file number. Continue, or
        // any other answer such as null, lets the download go on.
        if (status == InterfaceFSCWholeFileIOResumableProgress.STATUS.Pause)
        {
            throw new UserPauseException(currFile);
        }
        if (status == InterfaceFSCWholeFileIOResumableProgress.STATUS.Cancel)
        {
            throw new UserCancelException(currFile);
        }
    }
}
