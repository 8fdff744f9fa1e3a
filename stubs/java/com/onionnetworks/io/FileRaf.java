/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * A store over a file (RandomAccessFile).
 */
package com.onionnetworks.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileRaf extends Raf
{
    private final File file;
    private final RandomAccessFile raf;
    private boolean closed;

    public FileRaf(File file, String mode) throws IOException
    {
        this.file = file;
        this.raf = new RandomAccessFile(file, mode);
    }

    public File getFile()
    {
        return file;
    }

    @Override
    public synchronized void seekAndWrite(long pos, byte[] b, int off, int len) throws IOException
    {
        raf.seek(pos);
        raf.write(b, off, len);
    }

    @Override
    public synchronized int seekAndRead(long pos, byte[] b, int off, int len) throws IOException
    {
        raf.seek(pos);
        return raf.read(b, off, len);
    }

    @Override
    public synchronized void close() throws IOException
    {
        if (!closed)
        {
            closed = true;
            raf.close();
        }
    }

    @Override
    public synchronized boolean isClosed()
    {
        return closed;
    }
}
