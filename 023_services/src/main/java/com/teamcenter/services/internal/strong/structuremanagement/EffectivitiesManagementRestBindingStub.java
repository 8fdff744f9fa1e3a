/*
 * REST binding for effectivity management operations, created by
 * EffectivitiesManagementService.getService when the connection binding is "REST" ignoring case.
 * All three methods send their arguments through the connection's Sender to one 2009-10 port with
 * invoke3, naming the operation by string and passing EffectivitiesManagement.class. A request id
 * is pushed before each call and popped in a finally block. Monitor start and end marks bracket
 * the call under the method's full name. After each reply the client data model is emptied unless
 * caching of model objects is switched on.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2009_10.EffectivitiesManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class EffectivitiesManagementRestBindingStub extends EffectivitiesManagementService
{

	static final String EFFECTIVITIESMANAGEMENT_200910_PORT_NAME = "Internal-StructureManagement-2009-10-EffectivitiesManagement";


	/**
	 * Obtained from the connection once, in the constructor; all three operations send through
	 * this same instance.
	 */
	private Sender restSender;
	private Connection localConnection;
			
	

	public EffectivitiesManagementRestBindingStub(Connection connection)
    {
        this.localConnection = connection;
        restSender = connection.getSender();
		// Called in each constructor, before any operation can be sent.
		StrongObjectFactory.init();
    }

	/**  
		This operation saves end item effectivity groups.
	 */
	@Override
	public ServiceData setEndItemEffectivityGroups(EffectivitiesManagement.EffectivityGroupInputInfo[] inputs)
	{
		try
		{
			restSender.pushRequestId();
			ServiceData retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.EffectivitiesManagementRestBindingStub.setEndItemEffectivityGroups");

			Object[] inputArgs = new Object[]
			{
				inputs
			};
			retData = (ServiceData)restSender.invoke3(EFFECTIVITIESMANAGEMENT_200910_PORT_NAME, "setEndItemEffectivityGroups", inputArgs,  EffectivitiesManagement.class);

			// Only the exact string "true" keeps the cache; for example "yes" or "True" also leads
			// to removeAllObjects.
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.EffectivitiesManagementRestBindingStub.setEndItemEffectivityGroups");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**  
		This operation creates or edits the effectivities on the given ItemRevision.
	 */
	@Override
	public ServiceData createOrUpdateEffectivites(EffectivitiesManagement.EffectivitiesInputInfo[] effectivitiesDef, ItemRevision itemRev)
	{
		try
		{
			restSender.pushRequestId();
			ServiceData retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.EffectivitiesManagementRestBindingStub.createOrUpdateEffectivites");

			// Arguments go in parameter order: the effectivity definitions first, then the
			// ItemRevision they apply to.
			Object[] inputArgs = new Object[]
			{
				effectivitiesDef,
				itemRev
			};
			retData = (ServiceData)restSender.invoke3(EFFECTIVITIESMANAGEMENT_200910_PORT_NAME, "createOrUpdateEffectivites", inputArgs,  EffectivitiesManagement.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.EffectivitiesManagementRestBindingStub.createOrUpdateEffectivites");
			return retData;
		}
		finally
		{
			// Runs after the return value is computed and also when any earlier step throws.
			restSender.popRequestId();
		}
	}

	/**  
		This operation returns the list of EffectivityGroupRevisions for the given BOMWindow.
	 */
	@Override
	public EffectivitiesManagement.GetEffectivityGrpListResponse getEffectivityGrpRevList(BOMWindow bomWindow)
	{
		try
		{
			restSender.pushRequestId();
			EffectivitiesManagement.GetEffectivityGrpListResponse retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.EffectivitiesManagementRestBindingStub.getEffectivityGrpRevList");

			Object[] inputArgs = new Object[]
			{
				bomWindow
			};
			// The reply is cast to GetEffectivityGrpListResponse; a different object type from
			// invoke3 fails here with ClassCastException before the cache check.
			retData = (EffectivitiesManagement.GetEffectivityGrpListResponse)restSender.invoke3(EFFECTIVITIESMANAGEMENT_200910_PORT_NAME, "getEffectivityGrpRevList", inputArgs,  EffectivitiesManagement.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.EffectivitiesManagementRestBindingStub.getEffectivityGrpRevList");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
}
