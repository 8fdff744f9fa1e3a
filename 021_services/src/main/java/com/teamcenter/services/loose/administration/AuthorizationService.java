/*
 * Acts as the abstract factory for the authorization services, implementing both the 2007-06 and
 * 2008-12 interfaces so one object serves both. getService returns the REST stub when the
 * connection's binding equals "REST", ignoring case. For any other binding it throws
 * IllegalArgumentException naming that binding.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.services.loose.administration._2007_06.Authorization;
import com.teamcenter.soa.client.Connection;

public abstract class AuthorizationService implements Authorization, com.teamcenter.services.loose.administration._2008_12.Authorization
{

	static public AuthorizationService getService(final Connection conn)
	{
		if (conn.getBinding().equalsIgnoreCase("REST"))
		{
			return new AuthorizationRestBindingStub(conn);
		}
		else
		{
			throw new IllegalArgumentException("The " + conn.getBinding() + " binding is not supported.");
		}
	}
}
