package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.services.internal.strong.manufacturing._2011_12.DataManagement;
import com.teamcenter.soa.client.Connection;

/**
 * A single class implements all four DataManagement interface versions, so one stub serves every
 * version's operations.
 */
public abstract class DataManagementService implements DataManagement, com.teamcenter.services.internal.strong.manufacturing._2014_06.DataManagement, com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement, com.teamcenter.services.internal.strong.manufacturing._2017_05.DataManagement
{
	/**
   * Gets the service object of this type. Only the REST binding is
   * supported.
   * 
   * @param connection
   *          A valid <code>Connection</code> object whose binding must be REST
   * 
   * @return A REST binding stub for the host referred to by connection.
   * @throws IllegalArgumentException if the binding is not REST
   */
	public static DataManagementService getService(Connection connection)
	{
		// The binding is compared ignoring case; only REST produces a stub.
		if (connection.getBinding().equalsIgnoreCase("REST"))
		{
			return new DataManagementRestBindingStub(connection);
		}
		else
		{
			// Other bindings fail fast with IllegalArgumentException naming the binding.
			throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
		}
	}
}
