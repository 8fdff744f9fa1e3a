/*
 * Factory for the service: getService returns a new IRMRestBindingStub on each call when the
 * connection's binding is "REST" in any letter case. For any other binding it throws
 * IllegalArgumentException, and the message names that binding.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.services.loose.administration._2006_03.IRM;
import com.teamcenter.soa.client.Connection;

public abstract class IRMService implements IRM, com.teamcenter.services.loose.administration._2008_03.IRM,
        com.teamcenter.services.loose.administration._2010_04.IRM,
        com.teamcenter.services.loose.administration._2012_10.IRM
{
	public static IRMService getService(Connection connection)
	{
	    if (connection.getBinding().equalsIgnoreCase("REST"))
	    {
		    return new IRMRestBindingStub(connection);
	    }
	    else
	    {
		    throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
	    }
	}
}
