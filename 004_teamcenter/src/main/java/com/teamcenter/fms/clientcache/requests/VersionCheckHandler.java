/*
 * Accepts a client proxy only when the four version bytes it sends exactly match this class's
 * constants. A match gets a success reply; a mismatch throws error 111.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;

public final class VersionCheckHandler
{
    // Protocol version the proxy must report to be accepted.
    static final byte  VER_MAJOR     = 10;
    static final byte  VER_MINOR     = 0;
    static final byte  VER_PATCH     = 0;
    static final byte  VER_RELEASE   = 10;
    
    private VersionCheckHandler()
    {
        throw new Error( "Cannot instatiate VersionCheckHandler" );
    }
    
    public static void processRequest( final FCCMessage req, final ReplyHandler iHand)
            throws Exception
    {
        // The bytes are read in major, minor, patch, release order and compared in the same order.
        final byte  bMajor     = req.get();
        final byte  bMinor     = req.get();
        final byte  bPatch     = req.get();
        final byte  bRelease   = req.get();
        
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            FCCLogger.trace("PERF: VERSION CHECK: Proxy " 
                    + bMajor + "." 
                    + bMinor + "."
                    + bPatch + "."
                    + bRelease + ", FCC "
                    + VER_MAJOR + "."
                    + VER_MINOR  + "."
                    + VER_PATCH + "."
                    + VER_RELEASE);
        
        if(bMajor == VER_MAJOR && bMinor == VER_MINOR && bPatch == VER_PATCH && bRelease == VER_RELEASE)
            iHand.sendSuccess();
        else
            throw new ClientRequestException( 111, "ERROR_STRING_VERSION" );
    }
}
