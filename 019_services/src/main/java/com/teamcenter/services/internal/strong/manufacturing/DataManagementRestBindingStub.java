/*
 * REST stub for manufacturing data management operations spread over four interface releases,
 * built by DataManagementService.getService for REST connections. Each release has its own port
 * name constant, and every call passes that port together with the matching versioned
 * DataManagement interface class, so a port and its interface must change together. All six
 * methods share one flow: push a request id, mark the monitor start, wrap the single argument in a
 * one-element array, invoke the remote operation, clear the client data model unless model caching
 * is enabled, mark the end and return the cast reply, with the request id popped in finally.
 */
package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class DataManagementRestBindingStub extends DataManagementService
{
	private Sender restSender;
	private com.teamcenter.soa.client.Connection localConnection;
	
	/**
	 * The 2011-12 port serves only postAssignIDICMaker, and the 2014-06 port only
	 * automaticMFGFeaturesAssignment.
	 */
	static final String DATAMANAGEMENT_201112_PORT_NAME = "Internal-Manufacturing-2011-12-DataManagement";
	static final String DATAMANAGEMENT_201406_PORT_NAME = "Internal-Manufacturing-2014-06-DataManagement";
	/**
	 * Shared by linkPlantBOPtoBOE, synchronizePlantBOPAndBOE and createBOEfromPlantBOP; each sends
	 * its own operation name under this one port.
	 */
	static final String DATAMANAGEMENT_201609_PORT_NAME = "Internal-Manufacturing-2016-09-DataManagement";
	static final String DATAMANAGEMENT_201705_PORT_NAME = "Internal-Manufacturing-2017-05-DataManagement";
	
	/**
	 * Keeps the connection for option lookups and data-model clearing and takes its Sender once;
	 * StrongObjectFactory.init runs on every construction, and getService builds a new stub on
	 * each call.
	 */
	public DataManagementRestBindingStub(com.teamcenter.soa.client.Connection connection)
	{
		localConnection = connection;
		restSender = connection.getSender();
		StrongObjectFactory.init();
		
	}
	
	@Override
	public PostAssignIDICResponse postAssignIDICMaker(PostAssignIDICInput[] input)
	{
		try
		{
			// The id pushed here is popped in the finally block whether invoke3 returns or throws,
			// so push and pop stay paired across calls.
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.postAssignIDICMaker");
			Object[] params = new Object[1];
			params[0] = input;
			
			// The operation name string must match the remote operation, and the class argument
			// names the 2011-12 interface that goes with this port.
			PostAssignIDICResponse retObject = (PostAssignIDICResponse) restSender.invoke3(DATAMANAGEMENT_201112_PORT_NAME, "postAssignIDICMaker", params, com.teamcenter.services.internal.strong.manufacturing._2011_12.DataManagement.class);
			
			// Only the exact, case-sensitive value true keeps cached objects; any other value
			// empties the client data model after every call.
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			// If invoke3 throws, this end mark is never reached, so the monitor records a start
			// without an end for that call.
			Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.postAssignIDICMaker");
			
			// The reply is already held in retObject, so it is still returned after the model is
			// emptied above.
			return retObject;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	@Override
	public com.teamcenter.services.internal.strong.manufacturing._2014_06.DataManagement.AutomaticMFGFeaturesAssignmentResponse automaticMFGFeaturesAssignment(com.teamcenter.services.internal.strong.manufacturing._2014_06.DataManagement.AutomaticMFGFeaturesAssignmentInputInfo inputInfo)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.automaticMFGFeaturesAssignment");
			Object[] params = new Object[1];
			params[0] = inputInfo;
			
			// Unlike the other operations, this one takes a single info object rather than an
			// array, but it is still wrapped in a one-element parameter array.
			com.teamcenter.services.internal.strong.manufacturing._2014_06.DataManagement.AutomaticMFGFeaturesAssignmentResponse retObject = (com.teamcenter.services.internal.strong.manufacturing._2014_06.DataManagement.AutomaticMFGFeaturesAssignmentResponse) restSender.invoke3(DATAMANAGEMENT_201406_PORT_NAME, "automaticMFGFeaturesAssignment", params, com.teamcenter.services.internal.strong.manufacturing._2014_06.DataManagement.class);
			
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.automaticMFGFeaturesAssignment");
			
			return retObject;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	@Override
	public com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.LinkPlantBOPtoBOEResponse linkPlantBOPtoBOE(com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.LinkBOPtoBOEObjectInfo[] inputInfo)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.linkPlantBOPtoBOE");
			Object[] params = new Object[1];
			params[0] = inputInfo;
			
			// Uses the 2016-09 port and interface; a change to either must be mirrored in
			// synchronizePlantBOPAndBOE and createBOEfromPlantBOP, which share them.
			com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.LinkPlantBOPtoBOEResponse retObject = (com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.LinkPlantBOPtoBOEResponse) restSender.invoke3(DATAMANAGEMENT_201609_PORT_NAME, "linkPlantBOPtoBOE", params, com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.class);
			
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.linkPlantBOPtoBOE");
			
			return retObject;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	@Override
	public com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.SynchronizePlantBOPAndBOEResponse synchronizePlantBOPAndBOE(com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.SynchronizeBOPAndBOEInputInfo[] inputInfo)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.synchronizePlantBOPAndBOE");
			Object[] params = new Object[1];
			params[0] = inputInfo;
			
			com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.SynchronizePlantBOPAndBOEResponse retObject = (com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.SynchronizePlantBOPAndBOEResponse) restSender.invoke3(DATAMANAGEMENT_201609_PORT_NAME, "synchronizePlantBOPAndBOE", params, com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.class);
			
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.synchronizePlantBOPAndBOE");
			
			return retObject;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	@Override
	public com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.CreateBOEfromPlantBOPResponse createBOEfromPlantBOP(BOMLine[] plantBOPTopLineswithRelativeLevels)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.createBOEfromPlantBOP");
			Object[] params = new Object[1];
			// The whole BOMLine array becomes the single parameter; it is not split into one entry
			// per line.
			params[0] = plantBOPTopLineswithRelativeLevels;
			
			com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.CreateBOEfromPlantBOPResponse retObject = (com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.CreateBOEfromPlantBOPResponse) restSender.invoke3(DATAMANAGEMENT_201609_PORT_NAME, "createBOEfromPlantBOP", params, com.teamcenter.services.internal.strong.manufacturing._2016_09.DataManagement.class);
			
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.createBOEfromPlantBOP");
			
			return retObject;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	@Override
	public com.teamcenter.services.internal.strong.manufacturing._2017_05.DataManagement.GetFutureRevisionsResponse getFutureRevisions(com.teamcenter.services.internal.strong.manufacturing._2017_05.DataManagement.GetFutureRevisionsIn[] input)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.getFutureRevisions");
			Object[] params = new Object[1];
			params[0] = input;
			
			// The only call on the 2017-05 port, paired with the 2017-05 interface class.
			com.teamcenter.services.internal.strong.manufacturing._2017_05.DataManagement.GetFutureRevisionsResponse retObject = (com.teamcenter.services.internal.strong.manufacturing._2017_05.DataManagement.GetFutureRevisionsResponse) restSender.invoke3(DATAMANAGEMENT_201705_PORT_NAME, "getFutureRevisions", params, com.teamcenter.services.internal.strong.manufacturing._2017_05.DataManagement.class);
			
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.DataManagementRestBindingStub.getFutureRevisions");
			
			return retObject;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
}
