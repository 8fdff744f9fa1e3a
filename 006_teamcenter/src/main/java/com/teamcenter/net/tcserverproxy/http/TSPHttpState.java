/*
 * Keeps a per-session last-used timestamp while sending every AuthScope credential read and write
 * to the shared state from HttpStateInstance.getState(), so these objects hold no credentials of
 * their own. TSPHttpStateManager stamps a state on each lookup and evicts the one with the
 * smallest timestamp when full. The deprecated realm/host overloads throw
 * UnsupportedOperationException.
 */
package com.teamcenter.net.tcserverproxy.http;

import com.teamcenter.net.auth.tccs.HttpStateInstance;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.auth.AuthScope;

public class TSPHttpState extends HttpState
{
    /**
     * Milliseconds from System.currentTimeMillis(); stays 0 until updateLastUsed runs, so such a
     * state looks oldest to the manager's eviction.
     */
    private long lastUsed = 0;
    /**
     * A separate lock keeps timestamp access from waiting on the synchronized credential methods,
     * which lock this.
     */
    private final Object LAST_USED_LOCK = new Object();

    public TSPHttpState()
    {

    }

    /**
     * Updates the last used time
     */
    public void updateLastUsed()
    {
        synchronized (LAST_USED_LOCK)
        {
            lastUsed = System.currentTimeMillis();
        }
    }

    /**
     * Returns last used time
     */
    public long getLastUsed()
    {
        synchronized (LAST_USED_LOCK)
        {
            return lastUsed;
        }
    }

    @Override
    public synchronized void setCredentials(AuthScope authscope,
            Credentials credentials)
    {
        // Writes to the shared state, so credentials set through one session are seen by every
        // session.
        HttpState state = HttpStateInstance.getState();
        state.setCredentials(authscope, credentials);
    }

    @Deprecated
    @Override
    public synchronized Credentials getCredentials(String realm, String host)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized Credentials getCredentials(AuthScope authscope)
    {
        HttpState state = HttpStateInstance.getState();
        return state.getCredentials(authscope);
    }

    @Deprecated
    @Override
    public synchronized void setProxyCredentials(String realm,
            String proxyHost, Credentials credentials)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized void setProxyCredentials(AuthScope authscope,
            Credentials credentials)
    {
        HttpState state = HttpStateInstance.getState();
        state.setProxyCredentials(authscope, credentials);
    }

    @Deprecated
    @Override
    public synchronized Credentials getProxyCredentials(String realm,
            String proxyHost)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized Credentials getProxyCredentials(AuthScope authscope)
    {
        HttpState state = HttpStateInstance.getState();
        return state.getProxyCredentials(authscope);
    }
}
