/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * Takes the file length from one authority: the length given (or, if unknown, the one the first
 * response announces); every later response must announce the same length.
 */
package com.onionnetworks.webraid.verifier;

import com.onionnetworks.net.EndToEndHeaders;

import java.io.IOException;
import java.net.URL;

public class SingleSourceHeaderVerifier implements HeaderVerifier
{
    protected final URL authority;
    /** The file length, -1 until known. */
    protected long fileSize;

    public SingleSourceHeaderVerifier(URL authority)
    {
        this(authority, -1L);
    }

    public SingleSourceHeaderVerifier(URL authority, long fileSize)
    {
        this.authority = authority;
        this.fileSize = fileSize;
    }

    public synchronized void verify(URL source, EndToEndHeaders headers, long totalLength) throws IOException
    {
        if (totalLength < 0)
        {
            return;
        }
        if (fileSize < 0)
        {
            fileSize = totalLength;
        }
        else if (fileSize != totalLength)
        {
            throw new IOException("Source " + source + " announces " + totalLength + " bytes, " + authority + " has " + fileSize);
        }
    }
}
