/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * Receives the download events of a client; every method does nothing unless overridden.
 */
package com.onionnetworks.webraid.event;

public abstract class DownloadAdapter
{
    public void bytesReceived(DownloadEvent de)
    {
    }

    public void downloadCompleted(DownloadEvent de)
    {
    }

    public void downloadFailed(DownloadEvent de)
    {
    }

    public void downloadCanceled(DownloadEvent de)
    {
    }

    public void downloadStalled(DownloadEvent de)
    {
    }
}
