package com.teamcenter.fms.servercache.proxy.dlmgr.download;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Writes through to a RandomAccessFile at its current position (DMDownloader puts the text
 * re-encoding stream of a managed text download on it). Closing the stream leaves the file open:
 * the downloader closes the file itself.
 */
public class RafOutputStream extends OutputStream
{
    private final RandomAccessFile raf;

    public RafOutputStream(RandomAccessFile raf)
    {
        this.raf = raf;
    }

    @Override
    public void write(int b) throws IOException
    {
        // Writes at the file pointer and moves it, so direct writes to raf and writes through this
        // stream share one position.
        raf.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        raf.write(b, off, len);
    }
}
