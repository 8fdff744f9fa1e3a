package com.teamcenter.services.strong.core._2007_06;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Session operations of the 2007-06 release.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-06/Session")
public interface Session
{
    /**
     * Turns on or off the refresh of the server's object cache on each request.
     */
    @InputParam(names={"refresh"})
    public boolean refreshPOMCachePerRequest(boolean refresh);
}
