package com.teamcenter.fms.servercache.proxy;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public final class NoRetryHandler implements HttpRequestRetryHandler
{
    public static final NoRetryHandler INSTANCE = new NoRetryHandler();

    private NoRetryHandler()
    {
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        return false;
    }
}
