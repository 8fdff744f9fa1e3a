/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * Accepts a response only if it announces the expected file length.
 */
package com.onionnetworks.webraid.verifier;

import com.onionnetworks.net.EndToEndHeaders;

import java.io.IOException;
import java.net.URL;

public class SimpleHeaderVerifier implements HeaderVerifier
{
    protected final URL authority;
    protected final long expectedLength;

    public SimpleHeaderVerifier(URL authority, long fileLength)
    {
        this.authority = authority;
        this.expectedLength = fileLength;
    }

    public void verify(URL source, EndToEndHeaders headers, long totalLength) throws IOException
    {
        if (expectedLength >= 0 && totalLength >= 0 && totalLength != expectedLength)
        {
            throw new IOException("Source " + source + " announces " + totalLength + " bytes, expected " + expectedLength);
        }
    }
}
