/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * Shows the progress of a client's download in a window (on standard output when there is no display).
 */
package com.onionnetworks.webraidutil.tools;

import com.onionnetworks.webraid.WebRaidClient;
import com.onionnetworks.webraid.event.DownloadAdapter;
import com.onionnetworks.webraid.event.DownloadEvent;

import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class GuiVisualizer extends DownloadAdapter
{
    private final WebRaidClient client;
    private JProgressBar bar;
    private JFrame frame;
    private long received;

    public GuiVisualizer(final WebRaidClient client)
    {
        this.client = client;
        if (GraphicsEnvironment.isHeadless())
        {
            new TextVisualizer(client);
            return;
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                frame = new JFrame("WebRaid download");
                bar = new JProgressBar(0, 1000);
                bar.setStringPainted(true);
                frame.getContentPane().add(bar);
                frame.setSize(400, 80);
                frame.setVisible(true);
            }
        });
        client.addDownloadListener(this);
    }

    @Override
    public void bytesReceived(DownloadEvent de)
    {
        final long got;
        synchronized (this)
        {
            received += de.getRange().size();
            got = received;
        }
        final long total = client.getFileLength();
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (bar != null && total > 0)
                {
                    bar.setValue((int) Math.min(1000, got * 1000 / total));
                    bar.setString(got + " / " + total + " bytes");
                }
            }
        });
    }

    @Override
    public void downloadCompleted(DownloadEvent de)
    {
        close();
    }

    @Override
    public void downloadFailed(DownloadEvent de)
    {
        close();
    }

    @Override
    public void downloadCanceled(DownloadEvent de)
    {
        close();
    }

    private void close()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (frame != null)
                {
                    frame.dispose();
                }
            }
        });
    }
}
