/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * A temporary store over a FileRaf: the file is deleted when the store is closed.
 */
package com.onionnetworks.io;

import java.io.IOException;

public class TempRaf extends Raf
{
    private final FileRaf raf;

    /**
     * @param raf the file store
     * @param offset where the data starts in the file
     */
    public TempRaf(FileRaf raf, long offset)
    {
        this.raf = raf;
        this.offset = offset;
    }

    private final long offset;

    @Override
    public void seekAndWrite(long pos, byte[] b, int off, int len) throws IOException
    {
        raf.seekAndWrite(offset + pos, b, off, len);
    }

    @Override
    public int seekAndRead(long pos, byte[] b, int off, int len) throws IOException
    {
        return raf.seekAndRead(offset + pos, b, off, len);
    }

    @Override
    public void close() throws IOException
    {
        if (!raf.isClosed())
        {
            raf.close();
            raf.getFile().delete();
        }
    }

    @Override
    public boolean isClosed()
    {
        return raf.isClosed();
    }
}
