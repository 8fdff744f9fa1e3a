package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2007_09.ProjectLevelSecurity;
import com.teamcenter.soa.client.Connection;

/**
 * This abstract class implements every release of the interface, so one stub instance serves
 * callers written against any of them.
 */
public abstract class ProjectLevelSecurityService implements ProjectLevelSecurity, com.teamcenter.services.loose.core._2009_04.ProjectLevelSecurity, com.teamcenter.services.loose.core._2009_10.ProjectLevelSecurity, com.teamcenter.services.loose.core._2012_09.ProjectLevelSecurity, com.teamcenter.services.loose.core._2016_10.ProjectLevelSecurity, com.teamcenter.services.loose.core._2017_05.ProjectLevelSecurity
{
	/**
	 * Find which stub service implementation needs to be created for the
	 * binding of the given connection. Only the REST binding is supported.
	 * 
	 * The client app must maintain the Connection it passes into the 
	 * getService method.
	 * 
	 * @param connection 
	 *          A valid and connected Connection object is required. The
	 *          Connection object must be maintained by the client app until all
	 *          service requests using the returned ProjectLevelSecurityService
	 *          object are complete.
	 */
	public static ProjectLevelSecurityService getService(Connection connection)
	{
		//First, see if REST binding
    	if (connection.getBinding().equalsIgnoreCase("REST")) {			
			// A new stub is created on each call. It holds references to the caller's connection
			// and its sender.
			return new ProjectLevelSecurityRestBindingStub(connection);
		}
		else
		{
			// Any binding other than REST, compared case-insensitively, is rejected, and the
			// message includes the binding name.
			throw new IllegalArgumentException(new StringBuilder("The ").append(connection.getBinding()).append(" binding is not supported.").toString());
		}
	}
}
