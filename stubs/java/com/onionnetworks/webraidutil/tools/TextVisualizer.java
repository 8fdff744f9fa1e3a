/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * Prints the progress of a client's download on standard output.
 */
package com.onionnetworks.webraidutil.tools;

import com.onionnetworks.webraid.WebRaidClient;
import com.onionnetworks.webraid.event.DownloadAdapter;
import com.onionnetworks.webraid.event.DownloadEvent;

public class TextVisualizer extends DownloadAdapter
{
    private final WebRaidClient client;
    private long received;

    public TextVisualizer(WebRaidClient client)
    {
        this.client = client;
        client.addDownloadListener(this);
    }

    @Override
    public synchronized void bytesReceived(DownloadEvent de)
    {
        received += de.getRange().size();
        System.out.println("WebRaid: received " + de.getRange() + ", " + received + " of " + client.getFileLength() + " bytes");
    }

    @Override
    public void downloadCompleted(DownloadEvent de)
    {
        System.out.println("WebRaid: download complete, " + client.getFileLength() + " bytes");
    }

    @Override
    public void downloadFailed(DownloadEvent de)
    {
        System.out.println("WebRaid: download failed: " + de.getException());
    }

    @Override
    public void downloadCanceled(DownloadEvent de)
    {
        System.out.println("WebRaid: download canceled");
    }
}
