/*
 * REST binding for Global Alternate operations, created by GlobalAlternateService.getService when
 * the connection's binding equals "REST" without regard to case; any other binding throws
 * IllegalArgumentException there. Four methods send to one 2007-06 port: adding, removing and
 * listing return GlobalAlternateResponse, while setting the preferred alternate returns plain
 * ServiceData. Each call pushes a request id on the shared Sender, marks a monitor start, invokes
 * the named operation with invoke3 and casts the result. It then clears the client data model
 * unless OPT_CACHE_MODEL_OBJECTS is exactly "true", marks the end and returns. The finally block
 * pops the request id on both normal return and exception.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2007_06.GlobalAlternate;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class GlobalAlternateRestBindingStub extends GlobalAlternateService
{

	/**
	 * Shared by all four operations, each passing GlobalAlternate.class as the interface type.
	 */
	static final String GLOBALALTERNATE_200706_PORT_NAME = "Internal-StructureManagement-2007-06-GlobalAlternate";


	/**
	 * Set in the constructor from connection.getSender(); every request of this stub goes through
	 * this one Sender.
	 */
	private Sender restSender;
	/**
	 * Read on every call for the caching option and the client data model.
	 */
	private Connection localConnection;
			
	

	public GlobalAlternateRestBindingStub(Connection connection)
    {
        this.localConnection = connection;
        restSender = connection.getSender();
		// Invoked once per stub instance, before any of the four operations can run.
		StrongObjectFactory.init();
    }

	/**  
		This operation adds the related parts as Global Alternates.
	 */
	@Override
	public GlobalAlternate.GlobalAlternateResponse addRelatedGlobalAlternates(GlobalAlternate.GlobalAlternateListInput[] inputlist)
	{
		try
		{
			restSender.pushRequestId();
			GlobalAlternate.GlobalAlternateResponse retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.GlobalAlternateRestBindingStub.addRelatedGlobalAlternates");

			Object[] inputArgs = new Object[]
			{
				inputlist
			};
			// addRelatedGlobalAlternates and removeRelatedGlobalAlternates send the same
			// GlobalAlternateListInput type and differ only in the operation name given to
			// invoke3.
			retData = (GlobalAlternate.GlobalAlternateResponse)restSender.invoke3(GLOBALALTERNATE_200706_PORT_NAME, "addRelatedGlobalAlternates", inputArgs,  GlobalAlternate.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.GlobalAlternateRestBindingStub.addRelatedGlobalAlternates");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**  
		This operation removes the previously added related Global Alternate part relationship.
	 */
	@Override
	public GlobalAlternate.GlobalAlternateResponse removeRelatedGlobalAlternates(GlobalAlternate.GlobalAlternateListInput[] inputList)
	{
		try
		{
			restSender.pushRequestId();
			GlobalAlternate.GlobalAlternateResponse retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.GlobalAlternateRestBindingStub.removeRelatedGlobalAlternates");

			Object[] inputArgs = new Object[]
			{
				inputList
			};
			retData = (GlobalAlternate.GlobalAlternateResponse)restSender.invoke3(GLOBALALTERNATE_200706_PORT_NAME, "removeRelatedGlobalAlternates", inputArgs,  GlobalAlternate.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.GlobalAlternateRestBindingStub.removeRelatedGlobalAlternates");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**  
		This operation sets the given Global Alternate as preferred.
	 */
	@Override
	public ServiceData setPreferredGlobalAlternate(GlobalAlternate.PreferredGlobalAlternateInput[] preferredGAltIP)
	{
		try
		{
			restSender.pushRequestId();
			ServiceData retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.GlobalAlternateRestBindingStub.setPreferredGlobalAlternate");

			Object[] inputArgs = new Object[]
			{
				preferredGAltIP
			};
			// Unlike the other three, this reply is cast to ServiceData rather than
			// GlobalAlternateResponse.
			retData = (ServiceData)restSender.invoke3(GLOBALALTERNATE_200706_PORT_NAME, "setPreferredGlobalAlternate", inputArgs,  GlobalAlternate.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.GlobalAlternateRestBindingStub.setPreferredGlobalAlternate");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**  
		This operation returns available Global Alternates for the given items.
	 */
	@Override
	public GlobalAlternate.GlobalAlternateResponse listGlobalAlternates(Item[] inputItem)
	{
		try
		{
			restSender.pushRequestId();
			GlobalAlternate.GlobalAlternateResponse retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.GlobalAlternateRestBindingStub.listGlobalAlternates");

			Object[] inputArgs = new Object[]
			{
				inputItem
			};
			// The Item array is sent as the single element of inputArgs; the cast expects
			// GlobalAlternateResponse.
			retData = (GlobalAlternate.GlobalAlternateResponse)restSender.invoke3(GLOBALALTERNATE_200706_PORT_NAME, "listGlobalAlternates", inputArgs,  GlobalAlternate.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Not reached when invoke3 or the cache check throws; only the finally block runs
			// then.
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.GlobalAlternateRestBindingStub.listGlobalAlternates");
			return retData;
		}
		finally
		{
			// Pops the id pushed at the start of this call.
			restSender.popRequestId();
		}
	}
}
