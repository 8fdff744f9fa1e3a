package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.services.internal.strong.manufacturing._2008_12.Core;
import com.teamcenter.soa.client.Connection;

/**
 * Factory base for the Core service; only REST connections are accepted.
 */
public abstract class CoreService implements Core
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
	public static CoreService getService(Connection connection)
	{
		// The binding name is matched ignoring case.
		if (connection.getBinding().equalsIgnoreCase("REST"))
		{
			return new CoreRestBindingStub(connection);
		}
		else
		{
			// Any non-REST binding ends in IllegalArgumentException, never null.
			throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
		}
	}
}
