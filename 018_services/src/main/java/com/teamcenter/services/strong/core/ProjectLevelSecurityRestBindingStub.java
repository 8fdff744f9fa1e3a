package com.teamcenter.services.strong.core;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Client binding for the ProjectLevelSecurity service. Every operation pushes a request id, marks the start in
 * Monitor, sends its arguments through invoke3 to the versioned port, casts the reply, clears the
 * client data model unless caching is on, marks the end, and pops the request id in a finally block.
 */
public class ProjectLevelSecurityRestBindingStub extends ProjectLevelSecurityService
{
    /**
     * Taken from the connection once, at construction, like the sender in the DataManagement stub.
     */
    private Sender m_restSender;
    private Connection m_connection;

    static final String PROJECTLEVELSECURITY_200709_PORT_NAME = "Core-2007-09-ProjectLevelSecurity";

    public ProjectLevelSecurityRestBindingStub(Connection connection)
    {
        m_connection = connection;
        m_restSender = connection.getSender();
        StrongObjectFactory.init();
    }

    /**
     * Assigns or removes objects through the 2007-09 port.
     */
    @Override
    public ServiceData assignOrRemoveObjects(com.teamcenter.services.strong.core._2007_09.ProjectLevelSecurity.AssignedOrRemovedObjects[] assignedOrRemovedobjects)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.core.ProjectLevelSecurityRestBindingStub.assignOrRemoveObjects");

            Object args[] = {assignedOrRemovedobjects};
            Object resp = m_restSender.invoke3(PROJECTLEVELSECURITY_200709_PORT_NAME, "assignOrRemoveObjects", args, com.teamcenter.services.strong.core._2007_09.ProjectLevelSecurity.class);
            ServiceData res = (ServiceData)resp;

            // Only the exact option value "true" keeps the client data model.
            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            // A failed call skips the clearing and this markEnd, but the finally block still pops
            // the request id.
            Monitor.markEnd("com.teamcenter.services.strong.core.ProjectLevelSecurityRestBindingStub.assignOrRemoveObjects");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }
}
