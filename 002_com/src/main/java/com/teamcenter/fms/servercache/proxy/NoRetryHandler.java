/*
 * Both methods return false whatever the exception or attempt count, so a failed request reaches
 * the caller after its first attempt. The private constructor leaves INSTANCE as the only
 * instance.
 */
package com.teamcenter.fms.servercache.proxy;

import java.io.IOException;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpMethodRetryHandler;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/** Never retries: for HttpClient 4 clients (DefaultHttpClientFactory) and for the commons-httpclient 3 methods of the FSC's routed writes ("http.method.retry-handler"). */
public final class NoRetryHandler implements HttpRequestRetryHandler, HttpMethodRetryHandler
{
    public static final NoRetryHandler INSTANCE = new NoRetryHandler();

    private NoRetryHandler()
    {
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        return false;
    }

    @Override
    public boolean retryMethod(HttpMethod method, IOException exception, int executionCount) {
        return false;
    }
}
