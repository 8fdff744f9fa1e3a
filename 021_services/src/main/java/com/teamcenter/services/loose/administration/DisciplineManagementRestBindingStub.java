/*
 * Provides the REST implementation of DisciplineManagementService, forwarding getDiscipline to the
 * 2010-04 port through the connection's Sender. The call is bracketed by pushRequestId and
 * popRequestId and timed with Monitor marks. After a successful call the client data model is
 * cleared unless OPT_CACHE_MODEL_OBJECTS is "true".
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class DisciplineManagementRestBindingStub extends DisciplineManagementService
{
	private Sender restSender;
	private Connection localConnection;
    
    // Port names
    static final String DISCIPLINEMANAGEMENT_201004_PORT_NAME = "Administration-2010-04-DisciplineManagement";

	/**
	 * Constructor for REST stub
	 *
	 * @param connection
	 *
	 */
	public DisciplineManagementRestBindingStub(Connection connection)
	{
		super();
		localConnection = connection;
		restSender = connection.getSender();
	}

    
	@Override
	public com.teamcenter.services.loose.administration._2010_04.DisciplineManagement.GetDisciplineResponse getDiscipline(String inputDisciplineName)
	{
		// The discipline name is the only argument, passed through unchanged, including null.
		final Object[] args = new Object[] { inputDisciplineName };
		com.teamcenter.services.loose.administration._2010_04.DisciplineManagement.GetDisciplineResponse res = null;
		try
		{
			// Pushed inside the try so the finally block always pops it, whether or not invoke3
			// succeeds.
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.administration.DisciplineManagementRestBindingStub." + "getDiscipline");
			res = (com.teamcenter.services.loose.administration._2010_04.DisciplineManagement.GetDisciplineResponse) restSender.invoke3(DISCIPLINEMANAGEMENT_201004_PORT_NAME, "getDiscipline", args, com.teamcenter.services.loose.administration._2010_04.DisciplineManagement.class);
			// Any value other than exactly "true" removes every cached model object, including
			// those just returned.
			if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			// Skipped when an exception escapes, leaving the start mark unmatched.
			Monitor.markEnd("com.teamcenter.services.loose.administration.DisciplineManagementRestBindingStub." + "getDiscipline");
			return res;
		}
		finally
		{
			restSender.popRequestId();
	}
	}
}
