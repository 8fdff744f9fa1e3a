/*
 * Acts as the factory base for group services. getService returns the REST stub when the binding
 * equals "REST" ignoring case and throws IllegalArgumentException naming the binding otherwise.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.services.loose.administration._2017_05.GroupManagement;
import com.teamcenter.soa.client.Connection;

public abstract class GroupManagementService implements GroupManagement 
{

	static public GroupManagementService getService(final Connection conn)
	{
		if (conn.getBinding().equalsIgnoreCase("REST"))
		{
			return new GroupManagementRestBindingStub(conn);
		}
		else
		{
			throw new IllegalArgumentException("The "
					+ conn.getBinding() + " binding is not supported.");
		}
	}
}
