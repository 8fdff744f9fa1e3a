package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2008_06.FileManagement;
import com.teamcenter.soa.client.Connection;

/** 
 * This service is managing Teamcenter file objects (Dataset Reference object
 * and its files). It provides operations to: <br/>
 * Get write tickets for files.<br/>
 * Commit the files after modification <br/>
 *
 * @hidden 
 */
public abstract class FileManagementService implements FileManagement,
                                                        com.teamcenter.services.internal.loose.core._2010_09.FileManagement,
                                                        com.teamcenter.services.internal.loose.core._2014_10.FileManagement,
                                                        com.teamcenter.services.internal.loose.core._2017_05.FileManagement,
                                                        com.teamcenter.services.internal.loose.core._2018_11.FileManagement
{

	/**
	 * Generate a service implementation appropriate for the given connection.
	 * @param connection Connection used to look up proper service implementation.
	 */
	public static FileManagementService getService(Connection connection)
	{
		//use the binding appropriate for the connection
		if (connection.getBinding().equalsIgnoreCase("REST"))
		{
			// A new stub is built on every call, and each one captures the connection's sender as
			// it is at that moment.
			return new FileManagementRestBindingStub(connection) ;
		}
		else 
		{
			// The binding is matched case-insensitively, so "rest" also selects the REST stub. Any
			// other binding throws here instead of returning null.
			throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
		}
	}
}
