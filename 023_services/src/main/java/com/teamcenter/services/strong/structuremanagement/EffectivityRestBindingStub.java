/*
 * Implements six effectivity operations over the REST binding, each as a single invoke3 call on
 * the connection's Sender. Operations from the 2014_12 interface go to the 2014-12 port name, and
 * those from the 2015_10 interface go to the 2015-10 port name, with the matching interface class
 * passed to invoke3. Each method pushes a request id and brackets the call with Monitor marks
 * named after the method. It then returns the ServiceData cast from the reply, may empty the
 * client data model, and pops the request id in finally.
 */
package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2014_12.Effectivity;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class EffectivityRestBindingStub extends EffectivityService {
	/**
	 * Taken from the connection once in the constructor and shared by every call.
	 */
	private Sender restSender;
	private com.teamcenter.soa.client.Connection localConnection;
	/**
	 * Port name used by createOccurrenceEffectivities and createReleaseStatusEffectivity.
	 */
	final static String EFFECTIVITY_201412_PORT_NAME = "StructureManagement-2014-12-Effectivity";
	/**
	 * Port name used by the four edit and remove operations of the 2015_10 interface.
	 */
	final static String EFFECTIVITY_201510_PORT_NAME = "StructureManagement-2015-10-Effectivity";

	public EffectivityRestBindingStub(Connection connection) {
		localConnection = connection;
		restSender = connection.getSender();

		StrongObjectFactory.init();
	}

	@Override
	public ServiceData createOccurrenceEffectivities(Effectivity.CreateOccEffectivityInput[] occEffectivityInput) {
		try {
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.createOccurrenceEffectivities");

			// The input array is wrapped as the single element of the argument array.
			Object[] tmp1 = { occEffectivityInput };

			// The reply is cast to ServiceData, so a reply object of any other type throws
			// ClassCastException here.
			ServiceData ret = (ServiceData) restSender.invoke3(EFFECTIVITY_201412_PORT_NAME,
					"createOccurrenceEffectivities", tmp1, Effectivity.class);

			// The option value is compared with equals, so any other value, TRUE in upper case for
			// example, leads to clearing.
			if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.createOccurrenceEffectivities");

			return ret;
		} finally {
			// Pops the id pushed at the start of the try, which keeps the Sender's request ids
			// balanced from call to call.
			restSender.popRequestId();
		}
	}
    
	@Override
	public ServiceData createReleaseStatusEffectivity(Effectivity.ReleaseStatusEffectivityInput[] relEffInput) {
		try {
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.createReleaseStatusEffectivity");
	
			Object[] tmp1 = { relEffInput };
	
			// Uses the 2014-12 port and the 2014_12 Effectivity class, as
			// createOccurrenceEffectivities does.
			ServiceData ret = (ServiceData) restSender.invoke3(EFFECTIVITY_201412_PORT_NAME,
					"createReleaseStatusEffectivity", tmp1, Effectivity.class);
	
			if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
				localConnection.getClientDataModel().removeAllObjects();
			}
	
			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.createReleaseStatusEffectivity");
	
			return ret;
		} finally {
			restSender.popRequestId();
		} 
	}   

	@Override
	public ServiceData editOccurrenceEffectivity(com.teamcenter.services.strong.structuremanagement._2015_10.Effectivity.EditOccEffectivityInput[] editOccEffectivities) {
		try {
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.editOccurrenceEffectivity");

			Object[] tmp1 = { editOccEffectivities };

			// Switches to the 2015-10 port and passes the 2015_10 Effectivity class, because the
			// input type comes from that interface.
			ServiceData ret = (ServiceData) restSender.invoke3(EFFECTIVITY_201510_PORT_NAME,
					"editOccurrenceEffectivity", tmp1, com.teamcenter.services.strong.structuremanagement._2015_10.Effectivity.class);

			if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.editOccurrenceEffectivity");

			return ret;
		} finally {
			restSender.popRequestId();
		}
	}

	@Override
	public ServiceData editReleaseStatusEffectivity(com.teamcenter.services.strong.structuremanagement._2015_10.Effectivity.EditRelStatusEffectivityInput[] relEffInput) {
		try {
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.editReleaseStatusEffectivity");

			Object[] tmp1 = { relEffInput };

			// Uses the same 2015-10 port and class as editOccurrenceEffectivity; only the
			// operation name and the input type differ.
			ServiceData ret = (ServiceData) restSender.invoke3(EFFECTIVITY_201510_PORT_NAME,
					"editReleaseStatusEffectivity", tmp1, com.teamcenter.services.strong.structuremanagement._2015_10.Effectivity.class);

			if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.editReleaseStatusEffectivity");

			return ret;
		} finally {
			restSender.popRequestId();
		}
	}

	@Override
	public ServiceData removeOccurrenceEffectivities(com.teamcenter.services.strong.structuremanagement._2015_10.Effectivity.RemoveOccEffectivitiesInput[] removeOccEffInput) {
		try {
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.removeOccurrenceEffectivities");

			Object[] tmp1 = { removeOccEffInput };

			// The operation name passed here is the same text as the Java method name, as it is in
			// every method of this stub.
			ServiceData ret = (ServiceData) restSender.invoke3(EFFECTIVITY_201510_PORT_NAME,
					"removeOccurrenceEffectivities", tmp1, com.teamcenter.services.strong.structuremanagement._2015_10.Effectivity.class);

			if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.removeOccurrenceEffectivities");

			return ret;
		} finally {
			restSender.popRequestId();
		}
	}

	@Override
	public ServiceData removeReleaseStatusEffectivity(com.teamcenter.services.strong.structuremanagement._2015_10.Effectivity.RemoveRelStatusEffectivityInput[] removeRelStatusInput) {
		try {
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.removeReleaseStatusEffectivity");

			Object[] tmp1 = { removeRelStatusInput };

			ServiceData ret = (ServiceData) restSender.invoke3(EFFECTIVITY_201510_PORT_NAME,
					"removeReleaseStatusEffectivity", tmp1, com.teamcenter.services.strong.structuremanagement._2015_10.Effectivity.class);

			if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.EffectivityRestBindingStub.removeReleaseStatusEffectivity");

			return ret;
		} finally {
			// Runs whether invoke3 returned normally or threw.
			restSender.popRequestId();
		}
	}

}
