/*
 * Factory for the IPA management client: getService accepts a connection whose binding equals
 * "REST" ignoring case and returns a new stub for it on each call; any other binding raises
 * IllegalArgumentException naming that binding.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2008_12.IPAManagement;
import com.teamcenter.soa.client.Connection;

public abstract class IPAManagementService implements IPAManagement, com.teamcenter.services.strong.manufacturing._2012_02.IPAManagement, com.teamcenter.services.strong.manufacturing._2013_05.IPAManagement, com.teamcenter.services.strong.manufacturing._2014_12.IPAManagement
{
    public static IPAManagementService getService(Connection connection)
    {
        if (connection.getBinding().equalsIgnoreCase("REST"))
		{
			return new IPAManagementRestBindingStub(connection);
		}
		else
		{
			throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
		}
    }
}
