package com.teamcenter.fms.servercache.io;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

/**
 * The commons-httpclient 3 clients that the routed uploaders of this package
 * (HttpCommonsUploader, HttpCommonsPutUploader) send with. They share one
 * connection manager; the connect timeout is the caller's, the socket timeout
 * is sun.net.client.defaultReadTimeout (90000 ms by default), or none for a
 * blocking client. (servercache.proxy.DefaultHttpClientFactory gives
 * HttpClient 4 clients, which these uploaders cannot use.)
 */
public final class DefaultHttpClientFactory
{
    /**
     * Read once, when the class loads. A non-numeric property value makes class initialization
     * fail.
     */
    private static final int DEFAULT_SOCKET_TIMEOUT =
        Integer.parseInt(System.getProperty("sun.net.client.defaultReadTimeout", "90000"));

    private static final MultiThreadedHttpConnectionManager CM = new MultiThreadedHttpConnectionManager();

    static
    {
        HttpConnectionManagerParams params = CM.getParams();
        // There is no limit per host or in total, so a request never waits for a pooled connection
        // to be freed.
        params.setDefaultMaxConnectionsPerHost(Integer.MAX_VALUE);
        params.setMaxTotalConnections(Integer.MAX_VALUE);
    }

    private DefaultHttpClientFactory()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * @param connectTimeout milliseconds to wait for a connection
     * @return a client with the default socket timeout
     */
    public static HttpClient getHttpClient(int connectTimeout)
    {
        return getHttpClient(connectTimeout, DEFAULT_SOCKET_TIMEOUT);
    }

    /**
     * @param connectTimeout milliseconds to wait for a connection
     * @return a client without a socket timeout
     */
    public static HttpClient getBlockingHttpClient(int connectTimeout)
    {
        // A socket timeout of 0 means reads wait without limit.
        return getHttpClient(connectTimeout, 0);
    }

    private static HttpClient getHttpClient(int connectTimeout, int socketTimeout)
    {
        HttpClient client = new HttpClient(CM);
        // This timeout is set on the shared manager. It applies to every client from this factory
        // until the next call sets it again.
        client.getHttpConnectionManager().getParams().setConnectionTimeout(connectTimeout);
        client.getParams().setSoTimeout(socketTimeout);
        // The wait for a connection from the manager reuses the connect timeout.
        client.getParams().setConnectionManagerTimeout(connectTimeout);
        return client;
    }
}
