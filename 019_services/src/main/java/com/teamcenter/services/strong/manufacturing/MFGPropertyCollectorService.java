/*
 * Abstract entry point for the 2009-10 MFGPropertyCollector interface; getService returns a new
 * REST stub when the binding is REST in any letter case and throws IllegalArgumentException
 * otherwise.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.soa.client.Connection;

public abstract class MFGPropertyCollectorService implements com.teamcenter.services.strong.manufacturing._2009_10.MFGPropertyCollector
{
	/**
	* Get the stub implementation class for the MFGPropertyCollectorService interface.
	*
	*/
	public static MFGPropertyCollectorService getService( Connection connection )
	{
		if (( connection.getBinding().equalsIgnoreCase( "REST" ) ) ) return new MFGPropertyCollectorRestBindingStub( connection );
		throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported." );
	}
}
