/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * The first response of a download (its headers), or the failure to get one.
 */
package com.onionnetworks.webraid.event;

import com.onionnetworks.net.EndToEndHeaders;
import com.onionnetworks.webraid.WebRaidClient;

import java.net.URL;

public class ConnectEvent
{
    private final WebRaidClient source;
    private final URL url;
    private final EndToEndHeaders headers;
    private final Throwable exception;

    public ConnectEvent(WebRaidClient source, URL url, EndToEndHeaders headers, Throwable exception)
    {
        this.source = source;
        this.url = url;
        this.headers = headers;
        this.exception = exception;
    }

    public WebRaidClient getSource()
    {
        return source;
    }

    public URL getUrl()
    {
        return url;
    }

    public EndToEndHeaders getHeaders()
    {
        return headers;
    }

    public Throwable getException()
    {
        return exception;
    }
}
