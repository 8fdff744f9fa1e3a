/*
 * Sends two 2009-10 ModelDefinitions operations to one port through the connection's REST sender,
 * with the same request-id, monitor and cache-clearing steps around each call. The two differ in
 * error handling. getManufacturingPropretyDescs accepts a ServiceException as the returned object
 * and throws it, while getValidRelationTypes casts the result directly.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class ModelDefinitionsRestBindingStub extends ModelDefinitionsService
{
	private Sender restSender;
	private Connection localConnection;

	static final String MODELDEFINITIONS_200910_PORT_NAME = "Manufacturing-2009-10-ModelDefinitions";

    public ModelDefinitionsRestBindingStub( Connection connection )
    {
		this.localConnection = connection;
		this.restSender = connection.getSender();
		StrongObjectFactory.init();
    }
	/**
	* Calls the getManufacturingPropretyDescs operation; a returned ServiceException is thrown.
	*/
	@Override
	public AttachedPropDescsResponse getManufacturingPropretyDescs( PropDescInfo[] infos ) throws ServiceException
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.strong.manufacturing.ModelDefinitionsRestBindingStub.getManufacturingPropretyDescs" );
			Object[] params = new Object[]{infos};
			// Held as Object because the sender may hand back either the response or a
			// ServiceException; the type is checked before any cast.
			Object obj = restSender.invoke3(MODELDEFINITIONS_200910_PORT_NAME,
						  "getManufacturingPropretyDescs",
						  params,
					      com.teamcenter.services.strong.manufacturing._2009_10.ModelDefinitions.class);
			// Thrown before the cache check and markEnd, so on this path the client data model is
			// left unchanged and no end mark is recorded; popRequestId still runs in finally.
			if (obj instanceof ServiceException) throw (ServiceException)obj;
			AttachedPropDescsResponse response = (AttachedPropDescsResponse)obj;
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd( "com.teamcenter.services.strong.manufacturing.ModelDefinitionsRestBindingStub.getManufacturingPropretyDescs" );
			return response;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	/**
	* Calls the getValidRelationTypes operation through the REST sender.
	*/
	@Override
	public GetValidRelationTypesResponse getValidRelationTypes( RelationTypesInput[] inputs )
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.strong.manufacturing.ModelDefinitionsRestBindingStub.getValidRelationTypes" );
			Object[] params = new Object[]{inputs};
			// Cast without a ServiceException check, so any returned object that is not a
			// GetValidRelationTypesResponse ends in ClassCastException.
			GetValidRelationTypesResponse obj = (GetValidRelationTypesResponse)restSender.invoke3(MODELDEFINITIONS_200910_PORT_NAME,
						  "getValidRelationTypes",
						  params,
					      com.teamcenter.services.strong.manufacturing._2009_10.ModelDefinitions.class);
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd( "com.teamcenter.services.strong.manufacturing.ModelDefinitionsRestBindingStub.getValidRelationTypes" );
			return obj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
}
