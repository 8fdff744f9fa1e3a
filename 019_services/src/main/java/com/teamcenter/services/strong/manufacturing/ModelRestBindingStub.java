/*
 * Sends each manufacturing model operation to the server over the REST sender held by the
 * connection, covering the four versioned interfaces that ModelService combines. Every method
 * follows one sequence: push a request id, mark a monitor start, pack its parameters into an
 * Object array in declared order, call invoke3 with a versioned port name, operation name and
 * interface class, cast the result, clear the client data model unless caching is on, mark the end
 * and return. The request id is popped in a finally block. The connection option
 * OPT_CACHE_MODEL_OBJECTS is read again on every call.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.manufacturing._2009_10.Model;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * ModelRestBindingStub implements remoting calls into server for operations defined in Model interface
 * using the REST binding protocol.
 */
public class ModelRestBindingStub extends ModelService
{

    /**
     * The RestSender which is used to send remote calls to server
     */
    private Sender restSender;
    
    /**
     * The active local connection
     */
    private Connection localConnection;
    
    /**
     * Each port name goes to invoke3 as its first argument and pairs with the interface class of
     * the same version. The 2009-10 port goes with _2009_10.Model.class, the 2012-02 port with
     * _2012_02.Model.class, and so on, so a new operation needs the matching constant and class
     * together.
     */
    static final String MODEL_200910_PORT_NAME = "Manufacturing-2009-10-Model";
    
    static final String MODEL_201202_PORT_NAME = "Manufacturing-2012-02-Model";
    
    static final String MODEL_201312_PORT_NAME = "Manufacturing-2013-12-Model";
    
    static final String MODEL_201412_PORT_NAME = "Manufacturing-2014-12-Model";
        
    /**
     * ModelService.getService builds this stub when the connection's binding equals REST, ignoring
     * case. The stub keeps the connection for option lookups and the client data model, and it
     * takes the sender once, so every call through this instance uses that same sender.
     */
    public ModelRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = connection.getSender();
        
        // Runs during construction, so it has completed before any operation method reaches
        // invoke3.
        StrongObjectFactory.init();
    }
    
    /**
     * All operations below share this pattern. The input array is wrapped as the single element of
     * args, so it travels as one parameter, and a result that is not of the response type makes
     * the cast throw ClassCastException.
     */
    @Override
    public Model.CalculateCriticalPathResponse calculateCriticalPath(ModelObject[] contextRevs)
    {
        try
        {
            // Pushed before anything else and popped in the finally block, so the push and pop
            // stay paired even when invoke3, the cast or the cache clearing throws.
            restSender.pushRequestId();
            
            // The monitor key is the fully qualified method name and must match the string given
            // to markEnd below.
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.calculateCriticalPath");
            
            // Create input arguments array
            Object args[] = new Object[] {contextRevs};
            
            // Make REST call
            Model.CalculateCriticalPathResponse retVal = (Model.CalculateCriticalPathResponse)restSender.invoke3(  MODEL_200910_PORT_NAME, "calculateCriticalPath", args, Model.class );
            // The option is compared with equals, which is case sensitive. A value of "true" keeps
            // the client data model, while "TRUE", "yes" or any other value clears all objects
            // after the response has been cast and before it is returned. The check runs on every
            // call, so a changed option takes effect on the next operation.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            // Reached only on success, because an exception from the call skips markEnd while the
            // finally block still pops the request id.
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.calculateCriticalPath");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * This is the only operation here that declares ServiceException, and it holds invoke3's
     * result as Object so it can be inspected before casting.
     */
    @Override
    public Model.FlowResponse createFlow(Model.FlowInput[] flowInput) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.createFlow");
            
            // Create input arguments array
            Object args[] = new Object[] {flowInput};
            
            // Make REST call
            Object retVal = restSender.invoke3(  MODEL_200910_PORT_NAME, "createFlow", args, Model.class );
            // A ServiceException returned as the result is rethrown to the caller, and that exit
            // skips the cache clearing and markEnd while the finally block still pops. Any other
            // result is cast to FlowResponse, which throws ClassCastException if it is some other
            // type.
            if (retVal instanceof ServiceException)
                throw (ServiceException) retVal;
            else
                retVal = (Model.FlowResponse) retVal;
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.createFlow");
            return (Model.FlowResponse)retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * Returns plain ServiceData from the 2009-10 port rather than a dedicated response type, with
     * the logicalAssignments array sent as one argument.
     */
    @Override
    public ServiceData editLogicalAssignments(Model.LogicalAssignmentData[] logicalAssignments)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.editLogicalAssignments");
            
            // Create input arguments array
            Object args[] = new Object[] {logicalAssignments};
            
            // Make REST call
            ServiceData retVal = (ServiceData)restSender.invoke3(  MODEL_200910_PORT_NAME, "editLogicalAssignments", args, Model.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.editLogicalAssignments");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * The parameter named input becomes the single element of args, on the same 2009-10 port and
     * Model.class as the operations above.
     */
    @Override
    public Model.GetResolvedNodesFromLAResponse getResolvedNodesFromLA(Model.ResolvedNodesInput[] input)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.getResolvedNodesFromLA");
            
            // Create input arguments array
            Object args[] = new Object[] {input};
            
            // Make REST call
            Model.GetResolvedNodesFromLAResponse retVal = (Model.GetResolvedNodesFromLAResponse)restSender.invoke3(  MODEL_200910_PORT_NAME, "getResolvedNodesFromLA", args, Model.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.getResolvedNodesFromLA");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * Sends the flows array as one argument on the 2009-10 port and returns the ServiceData result
     * after the optional cache clearing.
     */
    @Override
    public ServiceData removeFlow(ModelObject[] flows)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.removeFlow");
            
            // Create input arguments array
            Object args[] = new Object[] {flows};
            
            // Make REST call
            ServiceData retVal = (ServiceData)restSender.invoke3(  MODEL_200910_PORT_NAME, "removeFlow", args, Model.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.removeFlow");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * Three parameters are packed into args in declaration order: flows, resolveData,
     * logicalAssignmentContexts. The array carries no names, so its order must follow the
     * parameter order or values land in the wrong parameter.
     */
    @Override
    public ServiceData resolveLogicalAssignments(ModelObject[] flows, Model.ResolveData[] resolveData, ModelObject[] logicalAssignmentContexts)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.resolveLogicalAssignments");
            
            // Create input arguments array
            Object args[] = new Object[] {flows, resolveData, logicalAssignmentContexts};
            
            // Make REST call
            ServiceData retVal = (ServiceData)restSender.invoke3(  MODEL_200910_PORT_NAME, "resolveLogicalAssignments", args, Model.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.resolveLogicalAssignments");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * First operation on the 2012-02 port, so both the port constant and the interface class
     * passed to invoke3 switch to the _2012_02 version. The response type is fully qualified
     * because the imported Model is the 2009-10 one.
     */
    @Override
    public com.teamcenter.services.strong.manufacturing._2012_02.Model.CandidateToolsForToolRequirement getCandidateToolsForToolRequirement(com.teamcenter.services.strong.manufacturing._2012_02.Model.ToolRequirementInput[] requirement)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.getCandidateToolsForToolRequirement");
            
            // Create input arguments array
            Object args[] = new Object[] {requirement};
            
            // Make REST call
            com.teamcenter.services.strong.manufacturing._2012_02.Model.CandidateToolsForToolRequirement retVal = (com.teamcenter.services.strong.manufacturing._2012_02.Model.CandidateToolsForToolRequirement)restSender.invoke3(  MODEL_201202_PORT_NAME, "getCandidateToolsForToolRequirement", args, com.teamcenter.services.strong.manufacturing._2012_02.Model.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.getCandidateToolsForToolRequirement");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * The attrProps string array travels as the second element of args, after flowActivities.
     */
    @Override
    public com.teamcenter.services.strong.manufacturing._2012_02.Model.ToolRequirementResponse getToolRequirements(ModelObject[] flowActivities, String[] attrProps)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.getToolRequirements");
            
            // Create input arguments array
            Object args[] = new Object[] {flowActivities, attrProps};
            
            // Make REST call
            com.teamcenter.services.strong.manufacturing._2012_02.Model.ToolRequirementResponse retVal = (com.teamcenter.services.strong.manufacturing._2012_02.Model.ToolRequirementResponse)restSender.invoke3(  MODEL_201202_PORT_NAME, "getToolRequirements", args, com.teamcenter.services.strong.manufacturing._2012_02.Model.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.getToolRequirements");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    @Override
    public ServiceData resolveToolRequirement(com.teamcenter.services.strong.manufacturing._2012_02.Model.ResolveDataInfo[] resolveDataInfo)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.resolveToolRequirement");
            
            // Create input arguments array
            Object args[] = new Object[] {resolveDataInfo};
            
            // Make REST call
            ServiceData retVal = (ServiceData)restSender.invoke3(  MODEL_201202_PORT_NAME, "resolveToolRequirement", args, com.teamcenter.services.strong.manufacturing._2012_02.Model.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.resolveToolRequirement");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * The boolean unresolveLA is autoboxed to Boolean when placed in the Object array, so args
     * holds the flows array followed by a Boolean.
     */
    @Override
    public ServiceData updateFlows(ModelObject[] flows, boolean unresolveLA)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.updateFlows");
            
            // Create input arguments array
            Object args[] = new Object[] {flows, unresolveLA};
            
            // Make REST call
            ServiceData retVal = (ServiceData)restSender.invoke3(  MODEL_201202_PORT_NAME, "updateFlows", args, com.teamcenter.services.strong.manufacturing._2012_02.Model.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.updateFlows");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * Takes a single AppearancePathInput rather than an array, so args holds one object, and it
     * uses the 2013-12 port and interface class.
     */
    @Override
    public com.teamcenter.services.strong.manufacturing._2013_12.Model.ComputeAppearancePathResponse computeAppearancePath(com.teamcenter.services.strong.manufacturing._2013_12.Model.AppearancePathInput input)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.computeAppearancePath");
            
            // Create input arguments array
            Object args[] = new Object[] {input};
            
            // Make REST call
            com.teamcenter.services.strong.manufacturing._2013_12.Model.ComputeAppearancePathResponse retVal = (com.teamcenter.services.strong.manufacturing._2013_12.Model.ComputeAppearancePathResponse)restSender.invoke3(  MODEL_201312_PORT_NAME, "computeAppearancePath", args, com.teamcenter.services.strong.manufacturing._2013_12.Model.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.computeAppearancePath");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * Only operation on the 2014-12 port, paired with the _2014_12 Model interface class.
     */
    @Override
    public com.teamcenter.services.strong.manufacturing._2014_12.Model.ValidateScopeFlowsConsistencyResponse validateScopeFlowsConsistency(ModelObject[] contextObjects)
    {
        try
        {
            restSender.pushRequestId();
            
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.validateScopeFlowsConsistency");
            
            // Create input arguments array
            Object args[] = new Object[] {contextObjects};
            
            // Make REST call
            com.teamcenter.services.strong.manufacturing._2014_12.Model.ValidateScopeFlowsConsistencyResponse retVal = (com.teamcenter.services.strong.manufacturing._2014_12.Model.ValidateScopeFlowsConsistencyResponse)restSender.invoke3(  MODEL_201412_PORT_NAME, "validateScopeFlowsConsistency", args, com.teamcenter.services.strong.manufacturing._2014_12.Model.class );
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ModelRestBindingStub.validateScopeFlowsConsistency");
            return retVal;
        }
        finally
        {
            // Runs on every exit, normal return or exception, and pops the id pushed at the start
            // of this call.
            restSender.popRequestId();
        }
    }
    
}
