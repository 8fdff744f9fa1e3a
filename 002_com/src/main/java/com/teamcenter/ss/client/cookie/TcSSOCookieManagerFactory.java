/*
 * Lazily makes one BasicTcSSOCookieManager on the first call and returns that same instance to
 * every caller; the synchronized getter keeps concurrent first calls from creating two.
 */
package com.teamcenter.ss.client.cookie;

import com.teamcenter._ss.client.cookie.BasicTcSSOCookieManager;

/**
 * Gives the cookie manager of the process.
 */
public class TcSSOCookieManagerFactory
{
    private static TcSSOCookieManager sManager = null;

    public static synchronized TcSSOCookieManager getTcSSOCookieManager()
    {
        if (sManager == null)
        {
            sManager = new BasicTcSSOCookieManager();
        }
        return sManager;
    }
}
