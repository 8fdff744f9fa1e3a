package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2007_06.PropDescriptor;
import com.teamcenter.soa.client.Connection;

public abstract class PropDescriptorService implements PropDescriptor, com.teamcenter.services.loose.core._2008_06.PropDescriptor, com.teamcenter.services.loose.core._2011_06.PropDescriptor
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
	 *          service requests using the returned PropDescriptorService
	 *          object are complete.
	 */
	public static PropDescriptorService getService(Connection connection)
	{
		//First, see if REST binding
    	if (connection.getBinding().equalsIgnoreCase("REST")) {			
			// A new stub is created on every call and keeps a reference to the given connection.
			return new PropDescriptorRestBindingStub(connection);
		}
		else
		{
			// Only the REST binding is accepted, compared case-insensitively. The error message
			// names the rejected binding.
			throw new IllegalArgumentException(new StringBuilder("The ").append(connection.getBinding()).append(" binding is not supported.").toString());
		}
	}
}
