/*
 * Forwards collectProperties to the 2009-10 MFGPropertyCollector port through the connection's
 * REST sender. The call is wrapped in a request-id push and pop and in monitor start and end
 * marks, and the client data model is cleared afterwards unless caching is enabled.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class MFGPropertyCollectorRestBindingStub extends MFGPropertyCollectorService
{
	private Sender restSender;
	private Connection localConnection;

	static final String MFGPROPERTYCOLLECTOR_200910_PORT_NAME = "Manufacturing-2009-10-MFGPropertyCollector";

    public MFGPropertyCollectorRestBindingStub( Connection connection )
    {
		this.localConnection = connection;
		this.restSender = connection.getSender();
		StrongObjectFactory.init();
    }
	/**
	* Calls the collectProperties operation through the REST sender.
	*/
	@Override
	public CollectPropertiesResponse collectProperties( CollectPropertiesInputInfo[] infos )
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.strong.manufacturing.MFGPropertyCollectorRestBindingStub.collectProperties" );
			// The whole infos array is sent as one parameter rather than spread into separate
			// arguments.
			Object[] params = new Object[]{infos};
			CollectPropertiesResponse obj = (CollectPropertiesResponse)restSender.invoke3(MFGPROPERTYCOLLECTOR_200910_PORT_NAME,
						  "collectProperties",
						  params,
					      com.teamcenter.services.strong.manufacturing._2009_10.MFGPropertyCollector.class);
			// Unless the option equals exactly true, the client data model is emptied after each
			// call, which also drops objects loaded by earlier calls.
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd( "com.teamcenter.services.strong.manufacturing.MFGPropertyCollectorRestBindingStub.collectProperties" );
			return obj;
		}
		finally
		{
			// Runs even when invoke3 throws, so the request id pushed at the start is removed on
			// every path.
			restSender.popRequestId();
		}
	}
}
