/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * The status line and headers of an HTTP response from a source.
 */
package com.onionnetworks.net;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EndToEndHeaders
{
    private final int responseCode;
    private final String responseMessage;
    private final TreeMap<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    public EndToEndHeaders(int responseCode, String responseMessage, Map<String, List<String>> headerFields)
    {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        if (headerFields != null)
        {
            for (Map.Entry<String, List<String>> e : headerFields.entrySet())
            {
                if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty())
                {
                    headers.put(e.getKey(), e.getValue().get(0));
                }
            }
        }
    }

    public int getResponseCode()
    {
        return responseCode;
    }

    public String getResponseMessage()
    {
        return responseMessage;
    }

    /** The value of a header (name case-insensitive), or null. */
    public String getHeader(String name)
    {
        return headers.get(name);
    }
}
