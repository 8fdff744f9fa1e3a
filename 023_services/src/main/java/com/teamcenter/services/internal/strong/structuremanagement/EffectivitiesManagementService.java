package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2009_10.EffectivitiesManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Abstract entry point. getService is the only factory, and it returns the REST stub.
 */
public abstract class EffectivitiesManagementService implements EffectivitiesManagement
{

	
	/**
	 * Retrieves an initialized EffectivitiesManagementService based on the given Connection.
	 * 
     * @param connection The Connection object which defines what service type
     * to return. Only the REST binding is supported.
     * 
	 * @return An EffectivitiesManagementService initialized for a specific service type.
	 */
	public static EffectivitiesManagementService getService(Connection connection)
	{
		// Any binding other than REST, ignoring case, ends in IllegalArgumentException. No
		// fallback is returned.
		if(connection.getBinding().equalsIgnoreCase("REST"))
		{
			return new EffectivitiesManagementRestBindingStub(connection);
		}
		else 
		{
			throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");		
		}
	}
}
