/*
 * Wraps a proxy address as a destination whose type is always HTTP; ManualConfig builds one for
 * each HTTP, HTTPS or ALL entry.
 */
package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.DestinationType;
import com.teamcenter.net.proxy.ProxyAddress;

public class HttpProxyDestination extends ProxyDestination
{
    public HttpProxyDestination(ProxyAddress addr)
    {
        super(addr);
    }


    /**
     * @see ProxyDestination#getType
     */
    @Override
	public DestinationType getType()
    {
        return DestinationType.HTTP;
    }
}
