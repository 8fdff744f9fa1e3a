/*
 * Abstract base that joins the five StructureManagement interfaces into one type and offers a
 * factory that returns a binding stub for a given connection.
 */
package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.soa.client.Connection;

public abstract class StructureManagementService implements com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureManagement, com
		.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement, com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement, com.teamcenter.services.internal.strong.manufacturing._2017_05.StructureManagement, com.teamcenter.services.internal.strong.manufacturing._2017_11.StructureManagement
{
	public static StructureManagementService getService( Connection connection )
	{
		// The binding is matched ignoring case, so "rest" also selects the stub. Any other binding
		// throws IllegalArgumentException naming it, and each call builds a new stub.
		if( connection.getBinding().equalsIgnoreCase( "REST" ) )
		{
			return new StructureManagementRestBindingStub( connection );
		}
		else
		{
			throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
		}
	}
}
