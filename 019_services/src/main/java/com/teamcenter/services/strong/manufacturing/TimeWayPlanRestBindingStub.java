/*
 * Sends the two time way plan operations to one server port through the connection's Sender. It
 * uses the same sequence as the other stubs: push a request id, mark a monitor start, call
 * invoke3, optionally clear the data model, mark the monitor end, and pop in finally. Neither
 * method declares ServiceException, so each casts the invoke3 result directly to its return type.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2013_05.TimeWayPlan;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class TimeWayPlanRestBindingStub extends TimeWayPlanService
{
	private Connection localConnection;
	private Sender restSender;
	
	/**
	 * The single port used by both operations, always paired with the TimeWayPlan interface class.
	 */
	static final String TIMEWAYPLAN_201305_PORT_NAME = "Manufacturing-2013-05-TimeWayPlan";
	
	public TimeWayPlanRestBindingStub(Connection connection)
	{
		super();
		localConnection = connection;
		restSender = connection.getSender();
		StrongObjectFactory.init();
	}
	
	/**
	 * Sends one TwpInfoInput as the only argument and returns the TwpResponse cast from invoke3.
	 */
	public 	TwpResponse getTWPInformation(TwpInfoInput  in)
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.TimeWayPlanRestBindingStub.getTWPInformation";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {in};
			TwpResponse resp =   (TwpResponse)restSender.invoke3(TIMEWAYPLAN_201305_PORT_NAME, "getTWPInformation", args, TimeWayPlan.class);
			// Unless the option equals "true", the whole client data model is emptied after the
			// call and before the response is returned.
			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd(Method_Name);
			return resp;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	/**
	 * Takes an array of ProductImageInfo, sent as a single argument, and returns the ServiceData
	 * from the call.
	 */
	public 	ServiceData setProductImage(ProductImageInfo[]  inputs)
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.TimeWayPlanRestBindingStub.setProductImage";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {inputs};
			ServiceData resp =   (ServiceData)restSender.invoke3(TIMEWAYPLAN_201305_PORT_NAME, "setProductImage", args, TimeWayPlan.class);
			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd(Method_Name);
			return resp;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
}
