package com.teamcenter.fms.util.authentication;

/**
 * The forward HTTP proxy the FMS clients go through: the standard Java properties http.proxyHost
 * and http.proxyPort (default 80) at first use. Keeps the user id last used with the proxy and
 * whether to authenticate preemptively.
 */
public final class ProxyConfiguration
{
    private static final int DEFAULT_PROXY_PORT = 80;

    private static ProxyConfiguration instance = null;

    /**
     * Host and port are final, so their getters need no lock; the user id and preemptive flag can
     * change, so their accessors are synchronized.
     */
    private final String proxyHost;
    private final int proxyPort;
    private String proxyUserid = "";
    private boolean preemptiveAuthentication = false;

    private ProxyConfiguration(final String proxyHost, final int proxyPort)
    {
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
    }

    /**
     * @return The configuration, read from the system properties at the first call.
     */
    public static synchronized ProxyConfiguration getInstance()
    {
        // Read only once; later changes to the system properties are not seen.
        if (instance == null)
        {
            final String host = System.getProperty("http.proxyHost");
            int port = DEFAULT_PROXY_PORT;
            final String portStr = System.getProperty("http.proxyPort");
            // A missing or blank port keeps 80. A port that is not a number also keeps 80, with a
            // note on standard error.
            if (portStr != null && portStr.trim().length() > 0)
            {
                try
                {
                    port = Integer.parseInt(portStr.trim());
                }
                catch (final NumberFormatException e)
                {
                    System.err.println("Ignoring http.proxyPort '" + portStr + "': not a number.");
                }
            }
            // A blank host counts as no proxy, so isProxyUsed returns false.
            instance = new ProxyConfiguration(host == null || host.trim().length() == 0 ? null : host.trim(), port);
        }
        return instance;
    }

    /**
     * @return Whether connections go through a proxy.
     */
    public boolean isProxyUsed()
    {
        return proxyHost != null;
    }

    public String getProxyHost()
    {
        return proxyHost;
    }

    public int getProxyPort()
    {
        return proxyPort;
    }

    /**
     * @return The user id last used with the proxy ("" when none).
     */
    public synchronized String getProxyUserid()
    {
        return proxyUserid;
    }

    public synchronized void setProxyUserid(final String proxyUserid)
    {
        // null is stored as "", so getProxyUserid never returns null.
        this.proxyUserid = proxyUserid == null ? "" : proxyUserid;
    }

    public synchronized boolean isPreemptiveAuthentication()
    {
        return preemptiveAuthentication;
    }

    public synchronized void setPreemptiveAuthentication(final boolean preemptiveAuthentication)
    {
        this.preemptiveAuthentication = preemptiveAuthentication;
    }
}
