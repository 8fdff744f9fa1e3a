package com.teamcenter.services.loose.core._2007_06;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The session operations of release 2007-06.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-06/Session")
public interface Session
{
    /**
     * Turns the refresh of the server's object cache on each request on or off.
     */
    @InputParam(names = { "refresh" })
    public boolean refreshPOMCachePerRequest(boolean enableRefresh);
}
