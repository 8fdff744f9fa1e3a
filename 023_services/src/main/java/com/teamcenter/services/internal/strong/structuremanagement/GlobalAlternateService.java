package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2007_06.GlobalAlternate;
import com.teamcenter.soa.client.Connection;

/**
 * Base type for GlobalAlternate clients. Obtain it through getService.
 */
public abstract class GlobalAlternateService implements GlobalAlternate
{

	
	/**
	 * Retrieves an initialized GlobalAlternateService based on the given Connection.
	 * 
     * @param connection The Connection object which defines what service type
     * to return. Only the REST binding is supported.
     * 
	 * @return A GlobalAlternateService initialized for a specific service type.
	 */
	public static GlobalAlternateService getService(Connection connection)
	{
		// The binding is matched ignoring case. Only REST is supported, and others throw
		// IllegalArgumentException.
		if(connection.getBinding().equalsIgnoreCase("REST"))
		{
			return new GlobalAlternateRestBindingStub(connection);
		}
		else 
		{
			throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");		
		}
	}
}
