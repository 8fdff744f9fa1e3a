package com.teamcenter.fms.servercache.proxy;

/**
 * Progress callback of a resumable download (downloadResume): told, per file, the bytes already on
 * disk from an earlier attempt, the bytes downloaded now and the bytes to download, it answers
 * whether the download continues, pauses (keeping what was downloaded) or is canceled.
 */
public interface InterfaceFSCWholeFileIOResumableProgress
{
    public enum STATUS { Continue, Pause, Cancel }

    /**
     * bytesDownloaded excludes bytesPreviouslyDownloaded. Pause and Cancel end the transfer with
     * UserPauseException or UserCancelException.
     */
    public STATUS reportProgress(Object clientObject, String internalFileName, long bytesPreviouslyDownloaded,
        long bytesDownloaded, long bytesToDownload, int currentFile, int numFiles);
}
