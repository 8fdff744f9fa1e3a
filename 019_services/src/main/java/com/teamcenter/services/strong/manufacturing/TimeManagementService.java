/*
 * Abstract base that implements both versioned time management interfaces and builds the matching
 * stub for a connection through getService.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2008_06.TimeManagement;
import com.teamcenter.soa.client.Connection;

public abstract class TimeManagementService implements TimeManagement, com.teamcenter.services.strong.manufacturing._2010_09.TimeManagement
{

	public TimeManagementService()
	{
		super();
	}
	// method to retrieve a TimeManagementService instance
	public static TimeManagementService getService(Connection connection)
	{
		TimeManagementService service = null;
		// Matches the binding name ignoring case, so "REST" or "rest" yields a fresh
		// TimeManagementRestBindingStub. Any other binding raises IllegalArgumentException naming
		// that binding.
		if(  connection.getBinding().equalsIgnoreCase("REST") )
		{
			service = new TimeManagementRestBindingStub( connection);
		}
		else
		{
			throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported.");
		}
		return service;
	}
}
