/*
 * Sends the internal session calls as requests through the Sender that the connection supplies.
 * Each method follows the same steps: push a request id, mark the start, pack the arguments in the
 * order the interface's InputParam names give, call invoke3 with the port and operation name, mark
 * the end, and return the cast result. The id is then popped in a finally block. The type calls go
 * to the 2006-03 port and getProperties goes to the 2007-12 port.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.schemas.soa._2006_03.base.ModelSchema;
import com.teamcenter.services.internal.loose.core._2006_03.Session;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Client stub that sends the internal Session operations through the connection's Sender.
 */
public class SessionRestBindingStub extends SessionService
{
    static final String SESSION_200603_PORT_NAME = "Internal-Core-2006-03-Session";
    static final String SESSION_200712_PORT_NAME = "Internal-Core-2007-12-Session";

    /**
     * The Sender is taken from the connection once, at construction, and used for every call.
     */
    private Sender restSender;
    private Connection localConnection;

    public SessionRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = connection.getSender();
    }

    @Override
    public ModelSchema initTypeByNames(String[] typeNames)
    {
        try
        {
            // The finally block pops this id on every exit, including when invoke3 throws, so each
            // push is matched by a pop.
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByNames");
            Object[] args = new Object[] { typeNames };
            ModelSchema ret = (ModelSchema) restSender.invoke3(SESSION_200603_PORT_NAME, "initTypeByNames", args,
                    Session.class);
            // This line is reached only when invoke3 returns. On an exception the end mark is
            // skipped, while the id is still popped.
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByNames");
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    @Override
    public ModelSchema initTypeByUids(String[] uids)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByUids");
            Object[] args = new Object[] { uids };
            ModelSchema ret = (ModelSchema) restSender.invoke3(SESSION_200603_PORT_NAME, "initTypeByUids", args,
                    Session.class);
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByUids");
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * The loaded properties go into the client data model. Unlike the other stubs this does not
     * empty the model afterwards, because its callers read the properties it loaded.
     */
    @Override
    public ServiceData getProperties(ModelObject[] objects, String[] attributes)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.getProperties");
            Object[] args = new Object[] { objects, attributes };
            // The interface class passed here is the 2007-12 one, matching the port, while the
            // other two methods pass the 2006-03 Session.
            ServiceData ret = (ServiceData) restSender.invoke3(SESSION_200712_PORT_NAME, "getProperties", args,
                    com.teamcenter.services.internal.loose.core._2007_12.Session.class);
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.getProperties");
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
}
