package com.teamcenter.fms.util.authentication;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * WebSEAL handling for requests made with Apache HttpClient: a reply that is a WebSEAL login
 * form instead of an FSC reply has its form challenge answered through the SSO client (when
 * that is available), and the request is to be sent again.
 */
public final class CommonsHttpClientWebSealProxy extends WebSealProxyBase
{
    private CommonsHttpClientWebSealProxy()
    {
    }

    /**
     * @param request The request sent.
     * @param response Its reply.
     * @throws WebSealProxyException When the reply is a WebSEAL form challenge (the request is
     *             to be sent again).
     */
    public static void processWebSealResponse(final HttpRequestBase request, final HttpResponse response)
            throws WebSealProxyException
    {
        // With the proxy handling off, no reply is inspected.
        if (!isWebSealProxyEnabled())
        {
            return;
        }
        final Header server = response.getFirstHeader(SERVER_HEADER_NAME);
        final Header contentType = response.getFirstHeader(CONTENT_TYPE_HEADER);
        // Both conditions must hold; other WebSEAL replies and non-challenge codes go back to the
        // caller unchanged.
        if (!isAWebSealResponse(server == null ? null : server.getValue(), contentType == null ? null : contentType.getValue())
                || !isAFormChallenge(response.getStatusLine().getStatusCode()))
        {
            return;
        }
        final URL url;
        try
        {
            // toURL throws IllegalArgumentException for a URI that is not absolute and
            // MalformedURLException for a protocol without a handler. Both become the WebSEAL
            // exception.
            url = request.getURI().toURL();
        }
        catch (final MalformedURLException | IllegalArgumentException e)
        {
            throw new WebSealProxyException("WebSEAL form challenge for a request without a URL: " + request.getURI());
        }
        processFormChallenge(url, headerMap(request.getAllHeaders()), headerMap(response.getAllHeaders()));
        // Always thrown after the challenge is answered, so the caller resends. The message tells
        // whether login cookies came back.
        throw new WebSealProxyException("WebSEAL form challenge from " + url
                + (isReceivedSharedCookies() ? "; login cookies received." : "; no login cookies received."));
    }

    private static Map<String, List<String>> headerMap(final Header[] headers)
    {
        // Repeated headers are gathered under one name in arrival order. Names are matched as
        // given, including case.
        final Map<String, List<String>> map = new HashMap<String, List<String>>();
        for (final Header h : headers)
        {
            List<String> values = map.get(h.getName());
            if (values == null)
            {
                values = new ArrayList<String>();
                map.put(h.getName(), values);
            }
            values.add(h.getValue());
        }
        return map;
    }
}
