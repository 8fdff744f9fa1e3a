/*
 * A proxy destination for a SOCKS proxy at the given address; it adds only the SOCKS type to
 * ProxyDestination.
 */
package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.DestinationType;
import com.teamcenter.net.proxy.ProxyAddress;

public class SocksProxyDestination extends ProxyDestination {
    public SocksProxyDestination(ProxyAddress addr) {
        super(addr);
    }

    @Override
    public DestinationType getType() {
        return DestinationType.SOCKS;
    }
}
