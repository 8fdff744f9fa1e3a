package com.teamcenter.fms.util.authentication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * WebSEAL handling for requests made with HttpURLConnection: a reply that is a WebSEAL login
 * form instead of an FSC reply has its form challenge answered through the SSO client (when
 * that is available), and the request is to be sent again.
 */
public final class JavaNetWebSealProxy extends WebSealProxyBase
{
    private JavaNetWebSealProxy()
    {
    }

    /**
     * @param connection The connection, with its reply received.
     * @param requestHeaders The headers the request was sent with.
     * @throws WebSealProxyException When the reply is a WebSEAL form challenge (the request is
     *             to be sent again).
     */
    public static void processWebSealResponse(final HttpURLConnection connection,
            final Map<String, List<String>> requestHeaders) throws WebSealProxyException
    {
        if (!isWebSealProxyEnabled())
        {
            return;
        }
        final int code;
        try
        {
            code = connection.getResponseCode();
        }
        catch (final IOException e)
        {
            // When no status can be read, the reply is left to the caller's own error handling.
            return;
        }
        if (!isAWebSealResponse(connection.getHeaderField(SERVER_HEADER_NAME), connection.getContentType())
                || !isAFormChallenge(code))
        {
            return;
        }
        // The request headers must be passed in because HttpURLConnection does not return them
        // once it is connected.
        processFormChallenge(connection.getURL(), requestHeaders, connection.getHeaderFields());
        // Always thrown after the challenge is answered, so the caller sends the request again.
        throw new WebSealProxyException("WebSEAL form challenge from " + connection.getURL()
                + (isReceivedSharedCookies() ? "; login cookies received." : "; no login cookies received."));
    }
}
