package com.teamcenter.soa.internal.client;

import com.teamcenter.soa.client.RequestListener;

import java.io.Serializable;

/**
 * Passes the requests and responses of a connection on to the request listeners.
 */
public interface NotifyRequestListeners extends Serializable
{
    void notifyRequestListeners(RequestListener.Info info);

    void notifyResponseListeners(RequestListener.Info info);

    /** True when some listener wants the response documents. */
    boolean collectResponseDocument();
}
