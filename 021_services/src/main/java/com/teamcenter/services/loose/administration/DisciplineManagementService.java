/*
 * Acts as the factory base for discipline services. getService returns the REST stub for a "REST"
 * binding in any letter case and throws IllegalArgumentException naming the binding otherwise.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.services.loose.administration._2010_04.DisciplineManagement;
import com.teamcenter.soa.client.Connection;

public abstract class DisciplineManagementService implements DisciplineManagement
{
	static public DisciplineManagementService getService(final Connection conn)
	{
		if (conn.getBinding().equalsIgnoreCase("REST"))
		{
			return new DisciplineManagementRestBindingStub(conn);
		}
		else
		{
			throw new IllegalArgumentException("The " + conn.getBinding() + " binding is not supported.");
		}
	}
}
