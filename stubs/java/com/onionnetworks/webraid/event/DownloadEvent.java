/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * Progress of a download: a received range, completion, failure (with its exception) or cancel.
 */
package com.onionnetworks.webraid.event;

import com.onionnetworks.util.Range;
import com.onionnetworks.webraid.WebRaidClient;

public class DownloadEvent
{
    private final WebRaidClient source;
    private final Range range;
    private final Throwable exception;

    public DownloadEvent(WebRaidClient source, Range range, Throwable exception)
    {
        this.source = source;
        this.range = range;
        this.exception = exception;
    }

    public WebRaidClient getSource()
    {
        return source;
    }

    public Range getRange()
    {
        return range;
    }

    public Throwable getException()
    {
        return exception;
    }
}
