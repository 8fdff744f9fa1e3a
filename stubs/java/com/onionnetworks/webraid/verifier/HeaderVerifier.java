/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * Checks the headers of each successful response from a source before its data is used.
 */
package com.onionnetworks.webraid.verifier;

import com.onionnetworks.net.EndToEndHeaders;

import java.io.IOException;
import java.net.URL;

public interface HeaderVerifier
{
    /**
     * @param source the source that answered
     * @param headers its response headers
     * @param totalLength the length of the whole file the response announces (Content-Range total or Content-Length), -1 if none
     * @throws IOException if the response does not belong to the file being downloaded
     */
    void verify(URL source, EndToEndHeaders headers, long totalLength) throws IOException;
}
