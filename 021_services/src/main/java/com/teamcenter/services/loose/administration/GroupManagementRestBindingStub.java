/*
 * Provides the REST implementation of GroupManagementService, sending addChildGroups to the
 * 2017-05 port through the connection's Sender. It returns the ServiceData from invoke3. The
 * request id is pushed before the call and popped in finally. Monitor marks surround the call, and
 * the client data model is cleared afterwards unless OPT_CACHE_MODEL_OBJECTS is "true".
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class GroupManagementRestBindingStub extends GroupManagementService
{
	private Sender restSender;
	private Connection localConnection;
	
    static final String GROUPMANAGEMENT_201705_PORT_NAME = "Administration-2017-05-GroupManagement";

	/**
	 * Constructor for REST stub
	 *
	 * @param connection
	 *
	 */
	public GroupManagementRestBindingStub(Connection connection)
	{
		super();
		localConnection = connection;
		restSender = connection.getSender();
	}

	@Override
	public com.teamcenter.soa.client.model.ServiceData addChildGroups(com.teamcenter.services.loose.administration._2017_05.GroupManagement.AddChildGroupsToGroupStructure[] addGroupInput)
	{
		// The whole input array travels as one argument, so an empty array still makes one
		// request.
		final Object[] args = new Object[] { addGroupInput };
		com.teamcenter.soa.client.model.ServiceData res = null;
		try
		{
			// Placed inside the try so the pop in finally always has a matching push.
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.administration.GroupManagementRestBindingStub." + "addChildGroups");
			res = (com.teamcenter.soa.client.model.ServiceData) restSender.invoke3(GROUPMANAGEMENT_201705_PORT_NAME, "addChildGroups", args, com.teamcenter.services.loose.administration._2017_05.GroupManagement.class);
			// A value such as "TRUE" or "false" still clears all cached objects, because only the
			// exact string "true" keeps them.
			if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			// Only reached on success, so a failed call leaves no end mark.
			Monitor.markEnd("com.teamcenter.services.loose.administration.GroupManagementRestBindingStub."
					+ "addChildGroups");
			return res;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

}
