package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.Destination;
import com.teamcenter.net.proxy.ProxyAddress;

/** Extends Destination and adds a proxy address 
 * 
 */
public abstract class ProxyDestination extends Destination
{
	private ProxyAddress address = null;
	/**Creates a new ProxyDestination
	 * @param addr a ProxyAddress */
	public ProxyDestination(ProxyAddress addr)
	{
		address = addr;
	}
	@Override
	public ProxyAddress getAddress() 
	{
		return address;
	}
}
