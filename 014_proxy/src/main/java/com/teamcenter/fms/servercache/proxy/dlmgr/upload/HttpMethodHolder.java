package com.teamcenter.fms.servercache.proxy.dlmgr.upload;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * Make the commons method available so it can be cancelled from outside of
 * ShutdownableExecutorService. <BR>
 * We can't cancel the method without using the http connection and at that
 * point we no longer have a reference to the method.
 * 
 * 
 */
public class HttpMethodHolder
{
    /**
     * Atomic so a thread other than the one running the request can read the method and abort it.
     */
    AtomicReference<HttpRequestBase> method = new AtomicReference<HttpRequestBase>();

    public HttpMethodHolder()
    {

    }

    public void setMethod(HttpRequestBase commonsMethod)
    {
        method.set(commonsMethod);
    }

    public HttpRequestBase getMethod()
    {
        return method.get();
    }
}
