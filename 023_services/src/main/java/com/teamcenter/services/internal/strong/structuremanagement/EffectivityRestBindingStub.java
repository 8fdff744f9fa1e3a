/*
 * REST binding for two unit-effectivity operations on the 2016-10 Effectivity port, returned by
 * EffectivityService.getService for a REST connection. Each method pushes a request id, brackets
 * an invoke3 call with monitor marks and casts the reply to its response type. Unless
 * OPT_CACHE_MODEL_OBJECTS is "true", it clears the client data model before returning; the request
 * id is popped in finally whether or not the call succeeds.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2016_10.Effectivity;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class EffectivityRestBindingStub extends EffectivityService
{

	/**
	 * Passed with Effectivity.class on both operations of this stub.
	 */
	static final String EFFECTIVITY_201610_PORT_NAME = "Internal-StructureManagement-2016-10-Effectivity";


	private Sender restSender;
	private Connection localConnection;
			
	

	public EffectivityRestBindingStub(Connection connection)
    {
        this.localConnection = connection;
        restSender = connection.getSender();
		StrongObjectFactory.init();
    }

	/** 
		This operation cuts back (reduces the range of) existing unit occurrence effectivities.
	 */
	@Override
	public CutbackUnitEffectivityResponse cutbackUnitOccurrenceEffectivity(OccEffCutbackInfo[] infos)
	{
		try
		{
			restSender.pushRequestId();
			CutbackUnitEffectivityResponse retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.EffectivityRestBindingStub.cutbackUnitOccurrenceEffectivity");

			// The OccEffCutbackInfo array travels as one element of inputArgs, so even an empty
			// array is still sent as a single argument.
			Object[] inputArgs = new Object[]
			{
				infos
			};
			retData = (CutbackUnitEffectivityResponse)restSender.invoke3(EFFECTIVITY_201610_PORT_NAME, "cutbackUnitOccurrenceEffectivity", inputArgs,  Effectivity.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.EffectivityRestBindingStub.cutbackUnitOccurrenceEffectivity");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**  
		This operation returns the net unit effectivities of the given BOMLines.
	 */
	@Override
	public NetEffectivityResponse getUnitNetOccurrenceEffectivity(BOMLine[] bomLineList)
	{
		try
		{
			restSender.pushRequestId();
			NetEffectivityResponse retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.EffectivityRestBindingStub.getUnitNetOccurrenceEffectivity");

			Object[] inputArgs = new Object[]
			{
				bomLineList
			};
			retData = (NetEffectivityResponse)restSender.invoke3(EFFECTIVITY_201610_PORT_NAME, "getUnitNetOccurrenceEffectivity", inputArgs,  Effectivity.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Runs after retData is assigned, so the response object is still returned when
				// the cache is emptied.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.EffectivityRestBindingStub.getUnitNetOccurrenceEffectivity");
			return retData;
		}
		finally
		{
			// Paired with the push at the top of the try block.
			restSender.popRequestId();
		}
	}
}
