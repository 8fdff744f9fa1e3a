/*
 * Client-side REST binding for three BOM markup operations, created by BOMMarkupService.getService
 * when the connection's binding equals "REST" ignoring case. Every operation follows one sequence:
 * push a request id on the shared Sender, mark a monitor start, pack the argument into an Object
 * array, send it with invoke3 using the port and operation name, and cast the reply. It then
 * clears the client data model unless object caching is on, marks the end and returns. The request
 * id is popped in a finally block, whether the call returns or throws.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2010_04.BOMMarkup;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class BOMMarkupRestBindingStub extends BOMMarkupService
{

	/**
	 * Port name passed to invoke3 by every operation here, paired with BOMMarkup.class as the
	 * interface type.
	 */
	static final String BOMMARKUP_201004_PORT_NAME = "Internal-StructureManagement-2010-04-BOMMarkup";


	/**
	 * Taken once from the connection at construction and shared by all calls; each call pushes and
	 * pops its own request id on it.
	 */
	private Sender restSender;
	private Connection localConnection;
			
	

	public BOMMarkupRestBindingStub(Connection connection)
    {
        this.localConnection = connection;
        restSender = connection.getSender();
		// Runs on every construction, so it has happened before any operation of this stub is
		// called.
		StrongObjectFactory.init();
    }

	/** 
		This operation applies one or more BOMMarkup revisions.
	 */
	@Override
	public ServiceData applyBOMMarkup(BOMMarkup.ApplyBOMMarkupParam[] input)
	{
		try
		{
			restSender.pushRequestId();
			ServiceData retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.BOMMarkupRestBindingStub.applyBOMMarkup");

			Object[] inputArgs = new Object[]
			{
				input
			};
			// The cast must match what invoke3 returns for this operation; any other type would
			// raise ClassCastException here.
			retData = (ServiceData)restSender.invoke3(BOMMARKUP_201004_PORT_NAME, "applyBOMMarkup", inputArgs,  BOMMarkup.class);

			// String.equals is case sensitive, so only the exact option value "true" keeps cached
			// objects; "false" or "TRUE" both empty the client data model, after retData is
			// already in hand.
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.BOMMarkupRestBindingStub.applyBOMMarkup");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/** 
		This operation creates BOMMarkup revisions from the given input parameters.
	 */
	@Override
	public CreateBOMMarkupResponse createBOMMarkup(BOMMarkup.CreateBOMMarkupParam[] inputs)
	{
		try
		{
			restSender.pushRequestId();
			BOMMarkup.CreateBOMMarkupResponse retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.BOMMarkupRestBindingStub.createBOMMarkup");

			Object[] inputArgs = new Object[]
			{
				inputs
			};
			retData = (BOMMarkup.CreateBOMMarkupResponse)restSender.invoke3(BOMMARKUP_201004_PORT_NAME, "createBOMMarkup", inputArgs,  BOMMarkup.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.BOMMarkupRestBindingStub.createBOMMarkup");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/** 
		This operation creates BOMMarkup revisions for the pending changes in the given BOMWindow.
	 */
	@Override
	public CreateBOMMarkupResponse savePendingEditsAsMarkup(BOMWindow inputs)
	{
		try
		{
			restSender.pushRequestId();
			BOMMarkup.CreateBOMMarkupResponse retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.BOMMarkupRestBindingStub.savePendingEditsAsMarkup");

			Object[] inputArgs = new Object[]
			{
				inputs
			};
			// A single BOMWindow is sent, unlike the array inputs of the other two operations; the
			// reply is cast to the same CreateBOMMarkupResponse as createBOMMarkup.
			retData = (BOMMarkup.CreateBOMMarkupResponse)restSender.invoke3(BOMMARKUP_201004_PORT_NAME, "savePendingEditsAsMarkup", inputArgs,  BOMMarkup.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.BOMMarkupRestBindingStub.savePendingEditsAsMarkup");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
}
