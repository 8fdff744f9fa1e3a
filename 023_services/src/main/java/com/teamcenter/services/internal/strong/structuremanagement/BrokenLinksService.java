package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2007_12.BrokenLinks;
import com.teamcenter.soa.client.Connection;

/**
 * Implements both the 2007-12 and 2014-12 BrokenLinks interfaces, so one service object covers
 * both versions.
 */
public abstract class BrokenLinksService implements BrokenLinks, com.teamcenter.services.internal.strong.structuremanagement._2014_12.BrokenLinks
{

	
	/**
	 * Retrieves an initialized BrokenLinksService based on the given Connection.
	 * 
     * @param connection The Connection object which defines what service type
     * to return. Only the REST binding is supported.
     * 
	 * @return A BrokenLinksService initialized for a specific service type.
	 */
	public static BrokenLinksService getService(Connection connection)
	{
		// The binding name is compared without regard to case. Only REST gets a stub.
		if(connection.getBinding().equalsIgnoreCase("REST"))
		{
			return new BrokenLinksRestBindingStub(connection);
		}
		else 
		{
			throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");		
		}
	}
}
