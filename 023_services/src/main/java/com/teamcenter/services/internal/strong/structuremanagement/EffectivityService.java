package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2016_10.Effectivity;
import com.teamcenter.soa.client.Connection;

/**
 * Base type for Effectivity clients. Callers get an instance through getService.
 */
public abstract class EffectivityService implements Effectivity
{

	
	/**
	 * Retrieves an initialized EffectivityService based on the given Connection.
	 * 
     * @param connection The Connection object which defines what service type
     * to return. Only the REST binding is supported.
     * 
	 * @return An EffectivityService initialized for a specific service type.
	 */
	public static EffectivityService getService(Connection connection)
	{
		// Only REST, ignoring case, is accepted. Other bindings throw.
		if(connection.getBinding().equalsIgnoreCase("REST"))
		{
			return new EffectivityRestBindingStub(connection);
		}
		else 
		{
			throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");		
		}
	}
}
