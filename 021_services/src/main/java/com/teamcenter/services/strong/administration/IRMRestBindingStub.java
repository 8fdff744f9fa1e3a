package com.teamcenter.services.strong.administration;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Client binding for the IRM service. Every operation pushes a request id, marks the start in
 * Monitor, sends its arguments through invoke3 to the versioned port, casts the reply, clears the
 * client data model unless caching is on, marks the end, and pops the request id in a finally block.
 */
public class IRMRestBindingStub extends IRMService
{
    private Sender m_restSender;
    private Connection m_connection;

    static final String IRM_200603_PORT_NAME = "Administration-2006-03-IRM";

    /**
     * StrongObjectFactory.init runs in the constructor, so it has run before any reply is received
     * through this stub.
     */
    public IRMRestBindingStub(Connection connection)
    {
        m_connection = connection;
        m_restSender = connection.getSender();
        StrongObjectFactory.init();
    }

    @Override
    public com.teamcenter.services.strong.administration._2006_03.IRM.CheckAccessorPrivilegesResponse checkAccessorsPrivileges(ModelObject groupMember, ModelObject[] objects, String[] privilegeNames)
        throws ServiceException
    {
        try
        {
            // The id is pushed inside the try, so the finally block pops it once on every path,
            // even when invoke3 or the cast throws.
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.administration.IRMRestBindingStub.checkAccessorsPrivileges");

            Object args[] = {groupMember, objects, privilegeNames};
            Object resp = m_restSender.invoke3(IRM_200603_PORT_NAME, "checkAccessorsPrivileges", args, com.teamcenter.services.strong.administration._2006_03.IRM.class);
            // A ServiceException can arrive as the reply object, so it is rethrown here; any other
            // reply is cast to the response type.
            if(resp instanceof ServiceException)
            {
                throw (ServiceException)resp;
            }
            com.teamcenter.services.strong.administration._2006_03.IRM.CheckAccessorPrivilegesResponse res = (com.teamcenter.services.strong.administration._2006_03.IRM.CheckAccessorPrivilegesResponse)resp;

            // Caching counts as on only for the exact, case-sensitive string "true"; any other
            // value empties the client data model after each call.
            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            // This end mark is reached only on success; a thrown exception skips it.
            Monitor.markEnd("com.teamcenter.services.strong.administration.IRMRestBindingStub.checkAccessorsPrivileges");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }
}
