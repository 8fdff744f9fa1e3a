package com.teamcenter.fms.servercache.proxy.common;

/**
 * A client connection that downloads: its status plus the length of the file it reads.
 */
public interface DownloaderStatusInterface extends ConnectionStatusInterface
{
    /** The length of the whole file, -1 if it is not known. */
    public long fileLength();
}
