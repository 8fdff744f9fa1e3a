package com.teamcenter.net;

import com.teamcenter.fms.clientcache.FMSClientCache;
import com.teamcenter.net.commservice.InterfaceTCCSApp;
import com.teamcenter.net.commservice.InterfaceTCCSContainer;
import com.teamcenter.net.commservice.TCCSAppConfig;

/**
 * Utility class to create FMSClientCache applications.
 */
public final class FMSClientCacheApp
{
    /**
     * The private constructor keeps this class to static use only, since it holds no state and
     * only forwards to FMSClientCache.
     */
    private FMSClientCacheApp()
    {
        // Throwing makes even reflective construction fail, not just compile-time calls.
        throw new Error( "Cannot instantiate FMSClientCacheApp()." );
    }

    /**
     * Method to intialize the Client Cache application with the container.
     */
    public static InterfaceTCCSApp init( InterfaceTCCSContainer container,
                                         TCCSAppConfig appConfig,
                                         final String args[] )
    {
        // All arguments pass through unchanged, so null handling follows FMSClientCache.init.
        return FMSClientCache.init( container, appConfig, args );
    }
}
