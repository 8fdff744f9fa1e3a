/*
 * Sends the 2008-03 Composition assignChildLines call over the REST binding through the
 * connection's Sender. The call is bracketed by a request id and by Monitor start and end marks,
 * and it may clear the client data model afterwards.
 */
package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2008_03.Composition;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class CompositionRestBindingStub extends CompositionService {
	private Sender restSender;
	private com.teamcenter.soa.client.Connection localConnection;
	final static String COMPOSITION_200803_PORT_NAME = "StructureManagement-2008-03-Composition";

	public CompositionRestBindingStub(Connection connection) {
		localConnection = connection;
		restSender = connection.getSender();

		// StrongObjectFactory.init runs in the constructor, before any request is made through
		// this stub.
		StrongObjectFactory.init();
	}

	@Override
	public Composition.AssignChildLinesResponse assignChildLines(Composition.AssignChildLinesParameter[] assignLinesParam) {
		try {
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.CompositionRestBindingStub.assignChildLines");

			Object[] tmp1 = { assignLinesParam };

			Composition.AssignChildLinesResponse ret = (Composition.AssignChildLinesResponse) restSender.invoke3(COMPOSITION_200803_PORT_NAME,
					"assignChildLines", tmp1, Composition.class);

			// Unless the connection option OPT_CACHE_MODEL_OBJECTS equals exactly "true",
			// removeAllObjects is called on the client data model after invoke3 has returned.
			if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) {
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.CompositionRestBindingStub.assignChildLines");

			return ret;
		} finally {
			// Placed in finally so each pushRequestId is popped even when invoke3 throws; in that
			// case markEnd is not reached.
			restSender.popRequestId();
		}
	}
}
