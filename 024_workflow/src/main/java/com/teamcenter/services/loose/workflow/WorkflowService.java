/*
 * Gives clients one entry point to every dated version of the workflow operations. getService
 * reads the connection's binding and, for REST, returns a WorkflowRestBindingStub built on that
 * connection. As a WorkflowService, that stub answers for all the versioned Workflow interfaces
 * listed here; this abstract class implements none of their methods itself.
 */
package com.teamcenter.services.loose.workflow;

import com.teamcenter.services.loose.workflow._2007_06.Workflow;
import com.teamcenter.soa.client.Connection;

public abstract class WorkflowService implements Workflow, com.teamcenter.services.loose.workflow._2008_06.Workflow,
                                                 com.teamcenter.services.loose.workflow._2010_09.Workflow,
                                                 com.teamcenter.services.loose.workflow._2012_10.Workflow,
                                                 com.teamcenter.services.loose.workflow._2013_05.Workflow,
                                                 com.teamcenter.services.loose.workflow._2014_06.Workflow,
                                                 com.teamcenter.services.loose.workflow._2014_10.Workflow,
                                                 com.teamcenter.services.loose.workflow._2015_07.Workflow
{
    public static WorkflowService getService(Connection connection)
    {
        String binding = connection.getBinding();
        // The comparison ignores case, so "rest" also selects the stub; any other binding falls
        // through to the exception, which reads the binding again for its message.
        if (binding.equalsIgnoreCase("REST"))
        {
            return new WorkflowRestBindingStub(connection);
        }
        else
        {
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
        }
    }
}
