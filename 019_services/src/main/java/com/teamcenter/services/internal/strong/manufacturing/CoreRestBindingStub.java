/*
 * REST stub for the 2008-12 manufacturing Core operations that check model objects in and out for
 * process simulation, built by CoreService.getService for REST connections. Both methods follow
 * one sequence: push a request id, mark the monitor start, send a two-element parameter array to
 * the Core port with the 2008-12 Core interface class, clear the client data model unless
 * OPT_CACHE_MODEL_OBJECTS is exactly true, mark the end, and return the cast ServiceData. The
 * request id is popped in a finally block.
 */
package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class CoreRestBindingStub extends CoreService
{
	private Sender restSender;
	private com.teamcenter.soa.client.Connection localConnection;
	
	static final String CORE_200812_PORT_NAME = "Internal-Manufacturing-2008-12-Core";
	
	public CoreRestBindingStub(com.teamcenter.soa.client.Connection connection)
	{
		localConnection = connection;
		restSender = connection.getSender();
		StrongObjectFactory.init();
		
	}
	
	@Override
	public ServiceData checkinForProcessSimulate(ModelObject[] ModelObjects1, com.teamcenter.services.internal.strong.manufacturing._2008_12.Core.CheckinInput CheckinInput)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.CoreRestBindingStub.checkinForProcessSimulate");
			// Array order must match the remote operation's parameter order: the model objects
			// first, then the check-in options.
			Object[] params = new Object[2];
			params[0] = ModelObjects1;
			params[1] = CheckinInput;
			
			ServiceData retObject = (ServiceData) restSender.invoke3(CORE_200812_PORT_NAME, "checkinForProcessSimulate", params, com.teamcenter.services.internal.strong.manufacturing._2008_12.Core.class);
			
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.CoreRestBindingStub.checkinForProcessSimulate");
			
			return retObject;
		}
		finally
		{
			// Runs even when invoke3 throws, so each pushRequestId is matched by one pop; the
			// Monitor end mark, by contrast, is skipped when an exception leaves the try block.
			restSender.popRequestId();
		}
	}
	
	@Override
	public ServiceData checkoutForProcessSimulate(ModelObject[] ModelObjects1, com.teamcenter.services.internal.strong.manufacturing._2008_12.Core.CheckoutInput CheckoutInput)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.CoreRestBindingStub.checkoutForProcessSimulate");
			// Same two-slot layout as check-in, with the checkout input in the second slot.
			Object[] params = new Object[2];
			params[0] = ModelObjects1;
			params[1] = CheckoutInput;
			
			ServiceData retObject = (ServiceData) restSender.invoke3(CORE_200812_PORT_NAME, "checkoutForProcessSimulate", params, com.teamcenter.services.internal.strong.manufacturing._2008_12.Core.class);
			
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.CoreRestBindingStub.checkoutForProcessSimulate");
			
			return retObject;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
}
