/*
 * Binds the two Session operations to the connection's sender, one per port version. The sender
 * and connection are taken once in the constructor and shared by both calls.
 */
package com.teamcenter.services.strong.core;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Client binding for the Session service. Every operation pushes a request id, marks the start in
 * Monitor, sends its arguments through invoke3 to the versioned port, casts the reply, clears the
 * client data model unless caching is on, marks the end, and pops the request id in a finally block.
 */
public class SessionRestBindingStub extends SessionService
{
    private Sender m_restSender;
    private Connection m_connection;

    /**
     * refreshPOMCachePerRequest goes to the 2007-06 port and setUserSessionState to the 2007-12
     * port, matching the interface each comes from.
     */
    static final String SESSION_200706_PORT_NAME = "Core-2007-06-Session";
    static final String SESSION_200712_PORT_NAME = "Core-2007-12-Session";

    public SessionRestBindingStub(Connection connection)
    {
        m_connection = connection;
        m_restSender = connection.getSender();
        // Runs before any operation, so replies can be turned into strong model objects.
        StrongObjectFactory.init();
    }

    @Override
    public boolean refreshPOMCachePerRequest(boolean refresh)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.SessionRestBindingStub.refreshPOMCachePerRequest");

            Object args[] = {refresh};
            Object resp = m_restSender.invoke3(SESSION_200706_PORT_NAME, "refreshPOMCachePerRequest", args, com.teamcenter.services.strong.core._2007_06.Session.class);
            // The reply arrives as a boxed Boolean and is unboxed, so a null reply would throw a
            // NullPointerException here.
            boolean res = ((Boolean)resp).booleanValue();

            // Only the exact string "true" keeps cached objects; "TRUE" or "yes" clears the client
            // data model after every call.
            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            // This sits outside the finally block, so no end mark is recorded when invoke3 or the
            // cast throws.
            Monitor.markEnd("com.teamcenter.services.strong.core.SessionRestBindingStub.refreshPOMCachePerRequest");
            return res;
        }
        finally
        {
            // The pop runs even on failure, so each pushRequestId is matched by one pop.
            m_restSender.popRequestId();
        }
    }

    @Override
    public ServiceData setUserSessionState(com.teamcenter.services.strong.core._2007_12.Session.StateNameValue[] pairs)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.SessionRestBindingStub.setUserSessionState");

            Object args[] = {pairs};
            Object resp = m_restSender.invoke3(SESSION_200712_PORT_NAME, "setUserSessionState", args, com.teamcenter.services.strong.core._2007_12.Session.class);
            // setUserSessionState returns the ServiceData itself rather than a response wrapper.
            ServiceData res = (ServiceData)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.core.SessionRestBindingStub.setUserSessionState");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }
}
