/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * The store of an on-demand download: the client reads back only the ranges it has completely
 * written (committed) into it.
 */
package com.onionnetworks.io;

import java.io.IOException;

public class WriteCommitRaf extends Raf
{
    private final Raf raf;

    public WriteCommitRaf(Raf raf)
    {
        this.raf = raf;
    }

    @Override
    public void seekAndWrite(long pos, byte[] b, int off, int len) throws IOException
    {
        raf.seekAndWrite(pos, b, off, len);
    }

    @Override
    public int seekAndRead(long pos, byte[] b, int off, int len) throws IOException
    {
        return raf.seekAndRead(pos, b, off, len);
    }

    @Override
    public void close() throws IOException
    {
        raf.close();
    }

    @Override
    public boolean isClosed()
    {
        return raf.isClosed();
    }
}
