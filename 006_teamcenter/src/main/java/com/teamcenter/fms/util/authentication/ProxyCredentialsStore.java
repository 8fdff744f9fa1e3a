package com.teamcenter.fms.util.authentication;

import com.teamcenter.net.auth.tccs.ProxyCredentials;

/**
 * The credentials for the forward proxy: the user and password given with the system properties
 * http.proxyUser and http.proxyPassword.
 */
public final class ProxyCredentialsStore
{
    private static final ProxyCredentialsStore INSTANCE = new ProxyCredentialsStore();

    private ProxyCredentialsStore()
    {
    }

    public static ProxyCredentialsStore getInstance()
    {
        return INSTANCE;
    }

    /**
     * @param request The proxy host and realm asked for (and the user id used before).
     * @param firstCall Whether this is the caller's first request for credentials; on a later
     *            call the given credentials were refused, and there are no others.
     * @return The credentials, or null when there are none.
     */
    public synchronized ProxyCredentials getForwardProxy(final ProxyCredentials request, final boolean firstCall)
    {
        // Read on every call, so changes to the properties take effect immediately.
        final String user = System.getProperty("http.proxyUser");
        final String password = System.getProperty("http.proxyPassword");
        // Only the first call gets credentials, and both properties must be set. Later calls get
        // null, so a refused user and password are not tried again.
        if (!firstCall || user == null || password == null)
        {
            return null;
        }
        return new ProxyCredentials(request.getHost(), request.getRealm(), user, password);
    }
}
