/*
 * Forwards the time management operations to two server ports through the connection's Sender and
 * returns the typed responses. Each method pushes a request id, marks a monitor start, packs its
 * parameters into an Object array and calls invoke3 with a port name, operation name and versioned
 * interface class. It then clears the client data model unless OPT_CACHE_MODEL_OBJECTS is "true",
 * marks the end, and pops the request id in finally. None of these methods declares
 * ServiceException, so each casts the invoke3 result straight to its response type.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2008_06.TimeManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class TimeManagementRestBindingStub extends TimeManagementService
{
	/**
	 * Used after each call to read the caching option and to reach the client data model.
	 */
	private Connection localConnection;
	/**
	 * Shared by all six operations. The request id each call pushes is popped in that call's own
	 * finally block.
	 */
	private Sender restSender;
	
	/**
	 * The first port serves the two roll-up operations with the older TimeManagement interface
	 * class. The second serves the other four with the newer class, and each method passes its
	 * port and class as a matching pair.
	 */
	static final String TIMEMANAGEMENT_200806_PORT_NAME = "Manufacturing-2008-06-TimeManagement";
	static final String TIMEMANAGEMENT_201009_PORT_NAME = "Manufacturing-2010-09-TimeManagement";
	
	public TimeManagementRestBindingStub(Connection connection)
	{
		super();
		localConnection = connection;
		restSender = connection.getSender();
		// Done in the constructor, so it comes before every request made through this stub.
		StrongObjectFactory.init();
	}
	
	/**
	 * Sends the single AllocatedTime input as a one-element argument array on the first port.
	 */
	public 	TimeManagement.AllocatedTimeResponse allocatedTimeRollUp(TimeManagement.AllocatedTime  input)
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.TimeManagementRestBindingStub.allocatedTimeRollUp";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {input};
			TimeManagement.AllocatedTimeResponse resp =   (TimeManagement.AllocatedTimeResponse)restSender.invoke3(TIMEMANAGEMENT_200806_PORT_NAME, "allocatedTimeRollUp", args, TimeManagement.class);
			// The model is cleared when the option is anything other than "true", for example
			// "false". The response already held in resp is still returned.
			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			// Skipped if invoke3 or the cast throws, although the finally still pops the request
			// id.
			Monitor.markEnd(Method_Name);
			return resp;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	/**
	 * Same flow as allocatedTimeRollUp, but with a TimeAnalysisInputs argument and its own
	 * response type.
	 */
	public 	TimeManagement.TimeAnalysisRollupResponse timeAnalysisRollup(TimeManagement.TimeAnalysisInputs   input)
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.TimeManagementRestBindingStub.timeAnalysisRollup";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {input};
			TimeManagement.TimeAnalysisRollupResponse resp =   (TimeManagement.TimeAnalysisRollupResponse)restSender.invoke3(TIMEMANAGEMENT_200806_PORT_NAME, "timeAnalysisRollup", args, TimeManagement.class);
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
	
	public 	com.teamcenter.services.strong.manufacturing._2010_09.TimeManagement.CalculateCriticalPathResponseEx calculateCriticalPathEx(ModelObject[]  inputObjects, boolean  takeManufacturingCalendar)
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.TimeManagementRestBindingStub.calculateCriticalPathEx";
			Monitor.markStart(Method_Name);
			// takeManufacturingCalendar is autoboxed to a Boolean so it can sit in the Object
			// array. Passing false sends Boolean.FALSE as the second argument.
			Object[] args = new Object[] {inputObjects, takeManufacturingCalendar};
			com.teamcenter.services.strong.manufacturing._2010_09.TimeManagement.CalculateCriticalPathResponseEx resp =   (com.teamcenter.services.strong.manufacturing._2010_09.TimeManagement.CalculateCriticalPathResponseEx)restSender.invoke3(TIMEMANAGEMENT_201009_PORT_NAME, "calculateCriticalPathEx", args, com.teamcenter.services.strong.manufacturing._2010_09.TimeManagement.class);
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
	
	public 	com.teamcenter.services.strong.manufacturing._2010_09.TimeManagement.GetActivityTimesResponse getActivityTimes(ModelObject[]  inputObjects)
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.TimeManagementRestBindingStub.getActivityTimes";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {inputObjects};
			com.teamcenter.services.strong.manufacturing._2010_09.TimeManagement.GetActivityTimesResponse resp =   (com.teamcenter.services.strong.manufacturing._2010_09.TimeManagement.GetActivityTimesResponse)restSender.invoke3(TIMEMANAGEMENT_201009_PORT_NAME, "getActivityTimes", args, com.teamcenter.services.strong.manufacturing._2010_09.TimeManagement.class);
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
	
	public 	ServiceData populateAllocatedTimeProperties(ModelObject[]  workElements, boolean  loadValue, int  bvrIndex, String[]  props)
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.TimeManagementRestBindingStub.populateAllocatedTimeProperties";
			Monitor.markStart(Method_Name);
			// Four positional arguments: the work elements, then loadValue and bvrIndex autoboxed
			// to Boolean and Integer, then the property names. For example, bvrIndex 0 is sent as
			// Integer 0.
			Object[] args = new Object[] {workElements, loadValue, bvrIndex, props};
			// Returns ServiceData directly rather than a response wrapper, as
			// updateTimeManagementProperties also does.
			ServiceData resp =   (ServiceData)restSender.invoke3(TIMEMANAGEMENT_201009_PORT_NAME, "populateAllocatedTimeProperties", args, com.teamcenter.services.strong.manufacturing._2010_09.TimeManagement.class);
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
	
	public 	ServiceData updateTimeManagementProperties(ModelObject[]  workElements, String[]  unitMeasurement)
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.TimeManagementRestBindingStub.updateTimeManagementProperties";
			Monitor.markStart(Method_Name);
			// Sends the work elements and the unit measurement strings as two arguments on the
			// second port.
			Object[] args = new Object[] {workElements, unitMeasurement};
			ServiceData resp =   (ServiceData)restSender.invoke3(TIMEMANAGEMENT_201009_PORT_NAME, "updateTimeManagementProperties", args, com.teamcenter.services.strong.manufacturing._2010_09.TimeManagement.class);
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
