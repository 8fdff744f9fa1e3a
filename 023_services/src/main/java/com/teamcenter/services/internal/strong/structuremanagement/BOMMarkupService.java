package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2010_04.BOMMarkup;
import com.teamcenter.soa.client.Connection;

/**
 * Base type for BOMMarkup clients. Callers get an instance through getService rather than building
 * a stub directly.
 */
public abstract class BOMMarkupService implements BOMMarkup
{

	
	/**
	 * Retrieves an initialized BOMMarkupService based on the given Connection.
	 * 
     * @param connection The Connection object which defines what service type
     * to return. Only the REST binding is supported.
     * 
	 * @return A BOMMarkupService initialized for a specific service type.
	 */
	public static BOMMarkupService getService(Connection connection)
	{
		// The binding check ignores case, so "rest" and "Rest" also select the REST stub. Every
		// other binding is rejected.
		if(connection.getBinding().equalsIgnoreCase("REST"))
		{
			return new BOMMarkupRestBindingStub(connection);
		}
		else 
		{
			// Fails fast at lookup time, so no half-usable service is ever returned for an
			// unsupported binding.
			throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");		
		}
	}
}
