/*
 * Abstract base that declares all four versioned structure search interfaces and builds the
 * concrete stub for a connection in getService. The REST stub is the only implementation it can
 * return.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2009_10.StructureSearch;
import com.teamcenter.soa.client.Connection;

public abstract class StructureSearchService implements StructureSearch, com.teamcenter.services.strong.manufacturing._2013_05.StructureSearch, com.teamcenter.services.strong.manufacturing._2014_06.StructureSearch, com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch
{

	public StructureSearchService()
	{
		super();
	}
	// method to retrieve a StructureSearchService instance
	public static StructureSearchService getService(Connection connection)
	{
		StructureSearchService service = null;
		// The binding is compared ignoring case, so "REST" or "rest" each yield a new stub. Any
		// other binding, for example "HTTP", throws IllegalArgumentException with "The HTTP
		// binding is not supported."
		if(  connection.getBinding().equalsIgnoreCase("REST") )
		{
			service = new StructureSearchRestBindingStub( connection);
		}
		else
		{
			throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported.");
		}
		return service;
	}
}
