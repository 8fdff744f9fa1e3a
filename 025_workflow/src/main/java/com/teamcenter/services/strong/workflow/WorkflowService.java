package com.teamcenter.services.strong.workflow;

import com.teamcenter.soa.client.Connection;

/**
 * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
 */
public abstract class WorkflowService implements 
    com.teamcenter.services.strong.workflow._2007_06.Workflow,
    com.teamcenter.services.strong.workflow._2008_06.Workflow,
    com.teamcenter.services.strong.workflow._2010_09.Workflow,
    com.teamcenter.services.strong.workflow._2012_10.Workflow,
    com.teamcenter.services.strong.workflow._2013_05.Workflow,
    com.teamcenter.services.strong.workflow._2014_06.Workflow,
    com.teamcenter.services.strong.workflow._2014_10.Workflow,
    com.teamcenter.services.strong.workflow._2015_07.Workflow   
{
    /**
     * Gets the Workflow service.
     * 
     * @param connection  Connection to the Teamcenter server.
     * 
     * @return  The service stub reference.
     */
    public static WorkflowService getService(Connection connection)
    {   
        // The binding name is compared without regard to case, so "REST", "rest" and "Rest" all
        // select the REST stub.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            // The returned stub serves every dated Workflow interface this class implements,
            // because WorkflowService extends all of them.
            return new WorkflowRestBindingStub(connection);
        }
        // Only the REST binding is supported
        else   
        {
            // The message echoes the binding name as given, which helps when a connection was set
            // up for a different transport.
            String errMsg = "The " + connection.getBinding()  + " binding is not supported.";
            // Any binding other than REST fails here at lookup time rather than on the first
            // service call.
            throw new IllegalArgumentException(errMsg);
        } 
    }
}
