/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * Checks the bytes of each received range.
 */
package com.onionnetworks.webraid.verifier;

import com.onionnetworks.util.Range;

import java.io.IOException;

public interface ContentVerifier
{
    void verify(Range range, byte[] data, int off) throws IOException;
}
