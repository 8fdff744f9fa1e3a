/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * A random access store the download client writes received byte ranges into and reads them back from.
 */
package com.onionnetworks.io;

import java.io.IOException;

public abstract class Raf
{
    /** Writes len bytes at position pos. */
    public abstract void seekAndWrite(long pos, byte[] b, int off, int len) throws IOException;

    /** Reads up to len bytes at position pos; returns the number read, -1 at the end. */
    public abstract int seekAndRead(long pos, byte[] b, int off, int len) throws IOException;

    public abstract void close() throws IOException;

    public abstract boolean isClosed();
}
