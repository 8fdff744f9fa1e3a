/*
 * Provides the REST implementation of AuthorizationService. Each operation packs its arguments
 * into an Object array and brackets the call with pushRequestId and popRequestId on the
 * connection's Sender. It calls invoke3 with a port name, an operation name and the interface
 * class describing the operation. After a successful call it clears the client data model unless
 * OPT_CACHE_MODEL_OBJECTS is "true", and records Monitor start and end marks. checkAuthorization
 * goes to the 2007-06 port and checkAuthorizationAccess to the 2008-12 port.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class AuthorizationRestBindingStub extends AuthorizationService
{
	/**
	 * Fetched once in the constructor and shared by every call this stub makes.
	 */
	private Sender restSender;
	private Connection localConnection;
    
    // Port names
    static final String AUTHORIZATION_200706_PORT_NAME = "Administration-2007-06-Authorization";
    /**
     * Each constant is passed as the first argument of invoke3 and selects the versioned port for
     * an operation.
     */
    static final String AUTHORIZATION_200812_PORT_NAME = "Administration-2008-12-Authorization";

	/**
	 * Constructor for REST stub
	 *
	 * @param connection
	 *
	 */
	public AuthorizationRestBindingStub(Connection connection)
	{
		super();
		localConnection = connection;
		restSender = connection.getSender();
	}

    @Deprecated
	@Override
	public com.teamcenter.services.loose.administration._2007_06.Authorization.NameAuthorizationList checkAuthorization(
			com.teamcenter.soa.client.model.ModelObject user,
			com.teamcenter.soa.client.model.ModelObject group,
			com.teamcenter.services.loose.administration._2007_06.Authorization.NameInfo[] requestInfo)
	{
    
		// The arguments are placed in the same order as the method parameters.
		final Object[] args = new Object[] { user, group, requestInfo };
		com.teamcenter.services.loose.administration._2007_06.Authorization.NameAuthorizationList res = null;
		try
		{
			// Pushed first, inside the try, so the finally block's popRequestId balances it even
			// when invoke3 or cache clearing throws.
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.administration.AuthorizationRestBindingStub." + "checkAuthorization");
			res = (com.teamcenter.services.loose.administration._2007_06.Authorization.NameAuthorizationList) restSender.invoke3(AUTHORIZATION_200706_PORT_NAME, "checkAuthorization", args, com.teamcenter.services.loose.administration._2007_06.Authorization.class);
			// Any option value other than exactly "true", "TRUE" for example, empties the whole
			// client data model after this call.
			if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			// This is reached only on success; if invoke3 throws, the start mark has no matching
			// end mark.
			Monitor.markEnd("com.teamcenter.services.loose.administration.AuthorizationRestBindingStub." + "checkAuthorization");
			return res;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	@Override
	public com.teamcenter.services.loose.administration._2007_06.Authorization.NameAuthorizationList checkAuthorizationAccess(
			com.teamcenter.soa.client.model.ModelObject user,
			com.teamcenter.soa.client.model.ModelObject group,
			com.teamcenter.soa.client.model.ModelObject privilege,
			com.teamcenter.services.loose.administration._2007_06.Authorization.NameInfo[] requestInfo)
	{
		// The privilege sits third, matching the parameter order.
		final Object[] args = new Object[] { user, group, privilege, requestInfo };
		com.teamcenter.services.loose.administration._2007_06.Authorization.NameAuthorizationList res = null;
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.administration.AuthorizationRestBindingStub." + "checkAuthorizationAccess");
			
			// This operation is served by the 2008-12 port
			res = (com.teamcenter.services.loose.administration._2007_06.Authorization.NameAuthorizationList) restSender.invoke3(
					AUTHORIZATION_200812_PORT_NAME,
					"checkAuthorizationAccess",
					args,
					com.teamcenter.services.loose.administration._2008_12.Authorization.class);
			// Applies the same cache rule as checkAuthorization: any value but "true" clears every
			// cached model object.
			if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd("com.teamcenter.services.loose.administration.AuthorizationRestBindingStub." + "checkAuthorizationAccess");
			return res;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
}
