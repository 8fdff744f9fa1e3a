/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * Accepts every response and every range.
 */
package com.onionnetworks.webraid.verifier;

import com.onionnetworks.net.EndToEndHeaders;
import com.onionnetworks.util.Range;

import java.net.URL;

public class NopVerifier implements HeaderVerifier, ContentVerifier
{
    public void verify(URL source, EndToEndHeaders headers, long totalLength)
    {
    }

    public void verify(Range range, byte[] data, int off)
    {
    }
}
