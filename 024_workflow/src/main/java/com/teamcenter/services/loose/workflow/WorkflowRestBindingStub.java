package com.teamcenter.services.loose.workflow;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.workflow._2007_06.Workflow;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

import java.util.Calendar;

/**
 * Posts the workflow service requests through the sender of the given connection.
 */
public class WorkflowRestBindingStub extends WorkflowService
{
    /**
     * This sender keeps the request id stack. Every pushRequestId in this class is paired with a
     * popRequestId in a finally block, so the id in force before a call is restored even when the
     * call throws.
     */
    private Sender restSender;
    private Connection localConnection;

    /**
     * Both the sender and the connection are read once here. Every later call goes through this
     * one sender, and its caching option is looked up again on each call.
     */
    public WorkflowRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = connection.getSender();
    }

    /**
     * Each port name picks the dated service interface a request is posted to. It must match the
     * interface class passed to invoke3 with it, for example this port with the _2007_06 Workflow
     * class.
     */
    static final String WORKFLOW_200706_PORT_NAME = "Workflow-2007-06-Workflow";
    static final String WORKFLOW_200806_PORT_NAME = "Workflow-2008-06-Workflow";
    static final String WORKFLOW_201009_PORT_NAME = "Workflow-2010-09-Workflow";
    static final String WORKFLOW_201210_PORT_NAME = "Workflow-2012-10-Workflow";
    static final String WORKFLOW_201305_PORT_NAME = "Workflow-2013-05-Workflow";
    static final String WORKFLOW_201406_PORT_NAME = "Workflow-2014-06-Workflow";
    static final String WORKFLOW_201410_PORT_NAME = "Workflow-2014-10-Workflow";
    static final String WORKFLOW_201507_PORT_NAME = "Workflow-2015-07-Workflow";
    
	/**
	 * Posts the release status input as a single array argument to the 2007-06 port. It throws the
	 * ServiceException that the sender returns.
	 */
	@Override
	public Workflow.SetReleaseStatusResponse setReleaseStatus(Workflow.ReleaseStatusInput[] releaseStatusInput ) throws ServiceException {

		// The request id is pushed before anything else, so the pop in finally always has a
		// matching push.
		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			// The timer label is the fully qualified method name. It must be the same string as
			// the one given to markEnd, or the start and end marks will not pair.
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.setReleaseStatus");

			// The argument order in this array is the order the service operation expects.
			// Reordering it changes which parameter each value binds to.
			Object[] inArray;
			inArray = new Object[] {releaseStatusInput};
			
			// Post the request and get the results.
			Object retObj = restSender.invoke3 (WORKFLOW_200706_PORT_NAME, "setReleaseStatus", inArray, Workflow.class );
			
			// Return object is either an error or object of declared return type
			if(retObj instanceof ServiceException)
			{
			    // A fault is handed back by invoke3 as a return value rather than thrown, so it is
			    // rethrown here. The finally block still pops the request id, but markEnd is never
			    // reached on this path.
			    throw (ServiceException) retObj;
			}
			
			// Once the ServiceException case is gone, the result is taken to be the declared
			// response type.
			Workflow.SetReleaseStatusResponse ret = (Workflow.SetReleaseStatusResponse) retObj;
	
			// Any value other than exactly "true" counts as caching off, so the client data model
			// is emptied after every call. This runs only after the response has been cast, so the
			// returned objects are already held by the caller.
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.setReleaseStatus");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * This is the 2008-06 overload of addSignoffs. The overload with the same name further down
	 * posts to the 2015-07 port. Only the parameter type tells them apart.
	 */
	@Override
	public ServiceData addSignoffs(com.teamcenter.services.loose.workflow._2008_06.Workflow.CreateSignoffs[] signoffs ) throws ServiceException {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.addSignoffs");

			Object[] inArray;
			inArray = new Object[] {signoffs};
			
			// Post the request and get the results.
			Object retObj = restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "addSignoffs", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );
			
			// Return object is either an error or object of declared return type
			if(retObj instanceof ServiceException)
			{
			    throw (ServiceException) retObj;
			}
			
			ServiceData ret = (ServiceData) retObj;
	
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.addSignoffs");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * Posts one state change input to the 2008-06 port. This method declares no ServiceException.
	 */
	@Override
	public com.teamcenter.services.loose.workflow._2008_06.Workflow.ChangeStateOutput changeState(com.teamcenter.services.loose.workflow._2008_06.Workflow.ChangeStateInputInfo changeStateInput ) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.changeState");

			Object[] inArray;
			inArray = new Object[] {changeStateInput};
			
			// Post the request and get the results.
            com.teamcenter.services.loose.workflow._2008_06.Workflow.ChangeStateOutput ret = (com.teamcenter.services.loose.workflow._2008_06.Workflow.ChangeStateOutput) restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "changeState", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );

			// The model is cleared only after the response is built and only when the caching
			// option is not "true". Any other value, including "false", clears it.
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.changeState");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * The six arguments are sent positionally in the order they are declared.
	 */
	@Override
	public com.teamcenter.services.loose.workflow._2008_06.Workflow.InstanceInfo createInstance(boolean arg1, String arg2, String arg3,
			String arg4, String arg5, com.teamcenter.services.loose.workflow._2008_06.Workflow.ContextData arg6) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.createInstance");

			Object[] inArray;
			// The boolean argument is autoboxed into the Object array.
			inArray = new Object[] {arg1, arg2, arg3, arg4, arg5, arg6};
			
			// Post the request and get the results.
            com.teamcenter.services.loose.workflow._2008_06.Workflow.InstanceInfo ret = (com.teamcenter.services.loose.workflow._2008_06.Workflow.InstanceInfo) restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "createInstance", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.createInstance");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * Posts the group names and rethrows any ServiceException that comes back as the result.
	 */
	@Override
	public com.teamcenter.services.loose.workflow._2008_06.Workflow.AssignmentLists getAssignmentLists(String[] groupNames ) throws ServiceException {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.getAssignmentLists");

			Object[] inArray;
			inArray = new Object[] {groupNames};
			
			// Post the request and get the results.
			Object retObj = restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "getAssignmentLists", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );
			
			// Return object is either an error or object of declared return type
			if(retObj instanceof ServiceException)
			{
			    throw (ServiceException) retObj;
			}
			
			com.teamcenter.services.loose.workflow._2008_06.Workflow.AssignmentLists ret = (com.teamcenter.services.loose.workflow._2008_06.Workflow.AssignmentLists) retObj;
	
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.getAssignmentLists");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * Posts the group and role references and casts the result directly.
	 */
	@Override
	public com.teamcenter.services.loose.workflow._2008_06.Workflow.GetResourcePoolOutput getResourcePool(com.teamcenter.services.loose.workflow._2008_06.Workflow.GroupRoleRef[] groupsAndRoles ) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.getResourcePool");

			Object[] inArray;
			inArray = new Object[] {groupsAndRoles};
			
			// Post the request and get the results.
            com.teamcenter.services.loose.workflow._2008_06.Workflow.GetResourcePoolOutput ret = (com.teamcenter.services.loose.workflow._2008_06.Workflow.GetResourcePoolOutput) restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "getResourcePool", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.getResourcePool");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * The int argument is boxed and sent after the string, in declaration order.
	 */
	@Override
	public com.teamcenter.services.loose.workflow._2008_06.Workflow.ProcessTemplates listDefinitions(String arg1, int arg2) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.listDefinitions");

			Object[] inArray;
			inArray = new Object[] {arg1, arg2};
			
			// Post the request and get the results.
            com.teamcenter.services.loose.workflow._2008_06.Workflow.ProcessTemplates ret = (com.teamcenter.services.loose.workflow._2008_06.Workflow.ProcessTemplates) restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "listDefinitions", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.listDefinitions");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * Posts the signoff removal inputs to the 2008-06 port and rethrows a returned
	 * ServiceException.
	 */
	@Override
	public ServiceData removeSignoffs(com.teamcenter.services.loose.workflow._2008_06.Workflow.RemoveSignoffsInfo[] signoffs ) throws ServiceException {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.removeSignoffs");

			Object[] inArray;
			inArray = new Object[] {signoffs};
			
			// Post the request and get the results.
			Object retObj = restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "removeSignoffs", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );
			
			// Return object is either an error or object of declared return type
			if(retObj instanceof ServiceException)
			{
			    throw (ServiceException) retObj;
			}
			
			ServiceData ret = (ServiceData) retObj;
	
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.removeSignoffs");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * Sends the model object and the flag positionally. The result is cast directly to AuditFile.
	 */
	@Override
	public com.teamcenter.services.loose.workflow._2008_06.Workflow.AuditFile viewAuditFile(ModelObject arg1, boolean arg2) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.viewAuditFile");

			Object[] inArray;
			inArray = new Object[] {arg1, arg2};
			
			// Post the request and get the results.
            com.teamcenter.services.loose.workflow._2008_06.Workflow.AuditFile ret = (com.teamcenter.services.loose.workflow._2008_06.Workflow.AuditFile) restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "viewAuditFile", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.viewAuditFile");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * The target object comes first and the attachment info second, matching the operation's
	 * parameter order.
	 */
	@Override
	public ServiceData addAttachments(ModelObject targetObject, com.teamcenter.services.loose.workflow._2008_06.Workflow.AttachmentInfo attachments) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.addAttachments");

			Object[] inArray;
			inArray = new Object[] {targetObject, attachments};

			// Post the request and get the results.
            ServiceData ret = (ServiceData) restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "addAttachments", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.addAttachments");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * Process, task and resources are sent in that order. A returned ServiceException is rethrown.
	 */
	@Override
	public ServiceData assignAllTasks(ModelObject process, ModelObject task,
			com.teamcenter.services.loose.workflow._2008_06.Workflow.Resources[] resources) throws ServiceException {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.assignAllTasks");

			Object[] inArray;
			inArray = new Object[] {process, task, resources};
			
			// Post the request and get the results.
			Object retObj = restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "assignAllTasks", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );
			
			// Return object is either an error or object of declared return type
			if(retObj instanceof ServiceException)
			{
			    throw (ServiceException) retObj;
			}
			
			ServiceData ret = (ServiceData) retObj;
	
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.assignAllTasks");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * Sends the signoff and the group positionally and casts the result to ServiceData.
	 */
	@Override
	public ServiceData delegateSignoff(ModelObject signoff, ModelObject group) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.delegateSignoff");

			Object[] inArray;
			inArray = new Object[] {signoff, group};
			
			// Post the request and get the results.
            ServiceData ret = (ServiceData) restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "delegateSignoff", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.delegateSignoff");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * The int argument is boxed after the process object.
	 */
	@Override
	public com.teamcenter.services.loose.workflow._2008_06.Workflow.Tasks getAllTasks(ModelObject processObj, int arg2) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.getAllTasks");

			Object[] inArray;
			inArray = new Object[] {processObj, arg2};
			
			// Post the request and get the results.
            com.teamcenter.services.loose.workflow._2008_06.Workflow.Tasks ret = (com.teamcenter.services.loose.workflow._2008_06.Workflow.Tasks) restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "getAllTasks", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.getAllTasks");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * This is the deprecated 2008-06 form. The array-input overload below uses the 2013-05 port,
	 * and both share the same timer label.
	 */
	@Override
    @Deprecated
	public com.teamcenter.services.loose.workflow._2008_06.Workflow.Templates getWorkflowTemplates(ModelObject[] targetObject,
			String arg2) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.getWorkflowTemplates");

			Object[] inArray;
			inArray = new Object[] {targetObject, arg2};
			
			// Post the request and get the results.
			com.teamcenter.services.loose.workflow._2008_06.Workflow.Templates ret = (com.teamcenter.services.loose.workflow._2008_06.Workflow.Templates) restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "getWorkflowTemplates", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.getWorkflowTemplates");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * This is the deprecated 2008-06 action call, with six positional arguments. A returned
	 * ServiceException is rethrown.
	 */
	@Override
    @Deprecated
    public ServiceData performAction(ModelObject tasks, String arg2,
			String arg3, String arg4, String arg5, ModelObject targetObject)
			throws ServiceException {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.performAction");

			Object[] inArray;
			inArray = new Object[] {tasks, arg2, arg3, arg4, arg5, targetObject};
			
			// Post the request and get the results.
			Object retObj = restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "performAction", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );
			
			// Return object is either an error or object of declared return type
			if(retObj instanceof ServiceException)
			{
			    throw (ServiceException) retObj;
			}
			
			ServiceData ret = (ServiceData) retObj;
	
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.performAction");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * Sends the target object and the attachment array as two positional arguments.
	 */
	@Override
	public ServiceData removeAttachments(ModelObject targetObject,
			ModelObject[] attachments) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.removeAttachments");

			Object[] inArray;
			inArray = new Object[] {targetObject, attachments};
			
			// Post the request and get the results.
            ServiceData ret = (ServiceData) restSender.invoke3 (WORKFLOW_200806_PORT_NAME, "removeAttachments", inArray, com.teamcenter.services.loose.workflow._2008_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.removeAttachments");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * The flags argument is boxed and sent after the input array, to the 2010-09 port.
	 */
	@Override
	public com.teamcenter.services.loose.workflow._2010_09.Workflow.ApplyTemplateResponse applyTemplateToProcesses(com.teamcenter.services.loose.workflow._2010_09.Workflow.ApplyTemplateInput[] inputdata, int flags) throws ServiceException {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.applyTemplateToProcesses");

			Object[] inArray;
            inArray = new Object[] {inputdata, flags};
			
			// Post the request and get the results.
			Object retObj = restSender.invoke3 (WORKFLOW_201009_PORT_NAME, "applyTemplateToProcesses", inArray, com.teamcenter.services.loose.workflow._2010_09.Workflow.class );
			
			// Return object is either an error or object of declared return type
			if(retObj instanceof ServiceException)
			{
			    throw (ServiceException) retObj;
			}
			
			com.teamcenter.services.loose.workflow._2010_09.Workflow.ApplyTemplateResponse ret = (com.teamcenter.services.loose.workflow._2010_09.Workflow.ApplyTemplateResponse) retObj;
	
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.applyTemplateToProcesses");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}
	
	/**
	 * This goes to the 2012-10 port. The port constant and the interface class must stay in step
	 * with each other.
	 */
	@Override
    @Deprecated
	public ServiceData performAction2( ModelObject tasks, String arg2, String arg3, String arg4, String arg5, ModelObject targetObject ) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.performAction2");

			Object[] inArray;
            inArray = new Object[] {tasks, arg2, arg3, arg4, arg5, targetObject};

			// Post the request and get the results.
            ServiceData ret = (ServiceData) restSender.invoke3 (WORKFLOW_201210_PORT_NAME, "performAction2", inArray, com.teamcenter.services.loose.workflow._2012_10.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.performAction2");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * This overload takes an array of inputs and posts to the 2013-05 port, not the 2008-06 one.
	 */
	@Override
	public com.teamcenter.services.loose.workflow._2013_05.Workflow.GetWorkflowTemplatesResponse getWorkflowTemplates( com.teamcenter.services.loose.workflow._2013_05.Workflow.GetWorkflowTemplatesInputInfo[] inputs ) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.getWorkflowTemplates");

			Object[] inArray;
            inArray = new Object[] {inputs};
			
			// Post the request and get the results.
            com.teamcenter.services.loose.workflow._2013_05.Workflow.GetWorkflowTemplatesResponse ret = (com.teamcenter.services.loose.workflow._2013_05.Workflow.GetWorkflowTemplatesResponse) restSender.invoke3 (WORKFLOW_201305_PORT_NAME, "getWorkflowTemplates", inArray, com.teamcenter.services.loose.workflow._2013_05.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.getWorkflowTemplates");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}
	
	/**
	 * Posts the action inputs to the 2014-06 port as a single array argument.
	 */
	@Override
	public ServiceData performAction3( com.teamcenter.services.loose.workflow._2014_06.Workflow.PerformActionInputInfo[] inputInfo ) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.performAction3");

			Object[] inArray;
            inArray = new Object[] {inputInfo};

			// Post the request and get the results.
            ServiceData ret = (ServiceData) restSender.invoke3 (WORKFLOW_201406_PORT_NAME, "performAction3", inArray, com.teamcenter.services.loose.workflow._2014_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.performAction3");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}
	
	/**
	 * Sends the surrogate input array to the 2014-06 port.
	 */
	@Override
	public ServiceData setActiveSurrogate( com.teamcenter.services.loose.workflow._2014_06.Workflow.SetActiveSurrogateInputInfo[] inputInfo ) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.setActiveSurrogate");

			Object[] inArray;
            inArray = new Object[] {inputInfo};

			// Post the request and get the results.
            ServiceData ret = (ServiceData) restSender.invoke3 (WORKFLOW_201406_PORT_NAME, "setActiveSurrogate", inArray, com.teamcenter.services.loose.workflow._2014_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.setActiveSurrogate");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}
	
	/**
	 * Sends the surrogate inputs as a single array argument.
	 */
	@Override
	public ServiceData setSurrogate( com.teamcenter.services.loose.workflow._2014_06.Workflow.SurrogateInput[] surrogateInput ) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.setSurrogate");

			Object[] inArray;
            inArray = new Object[] {surrogateInput};

			// Post the request and get the results.
            ServiceData ret = (ServiceData) restSender.invoke3 (WORKFLOW_201406_PORT_NAME, "setSurrogate", inArray, com.teamcenter.services.loose.workflow._2014_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.setSurrogate");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}
	
	/**
	 * The seven arguments are built inline in declaration order, with the signature inputs last.
	 */
	@Override
    @Deprecated
	public ServiceData performActionWithSignature( ModelObject tasks, String arg2, String arg3, String arg4, String arg5, ModelObject targetObject, com.teamcenter.services.loose.workflow._2014_06.Workflow.ApplySignatureInput[] signatureInputs ) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.performActionWithSignature");

			// Post the request and get the results.
            ServiceData ret = (ServiceData) restSender.invoke3 (WORKFLOW_201406_PORT_NAME, "performActionWithSignature", 
            		new Object[] {tasks, arg2, arg3, arg4, arg5, targetObject, signatureInputs }, 
            		com.teamcenter.services.loose.workflow._2014_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.performActionWithSignature");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}
	
	/**
	 * The Calendar values are passed as given, start before finish.
	 */
	@Override
	public ServiceData setOutOfOffice( ModelObject userObject, ModelObject groupObject, Calendar start, Calendar finish ) {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.setOutOfOffice");

			// Post the request and get the results.
            ServiceData ret = (ServiceData) restSender.invoke3 (WORKFLOW_201406_PORT_NAME, "setOutOfOffice", 
            		new Object[] { userObject, groupObject, start, finish }, 
            		com.teamcenter.services.loose.workflow._2014_06.Workflow.class );

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.setOutOfOffice");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}

	/**
	 * Posts one create input to the 2014-10 port and rethrows a returned ServiceException.
	 */
	@Override
	public com.teamcenter.services.loose.workflow._2014_10.Workflow.CreateWkfOutput createWorkflow(com.teamcenter.services.loose.workflow._2014_10.Workflow.CreateWkfInput createWkfIn ) throws ServiceException {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.createWorkflow");

			Object[] inArray;
            inArray = new Object[] {createWkfIn};

			// Post the request and get the results.
			Object retObj = restSender.invoke3 (WORKFLOW_201410_PORT_NAME, "createWorkflow", inArray, com.teamcenter.services.loose.workflow._2014_10.Workflow.class );
			
			// Return object is either an error or object of declared return type
			if(retObj instanceof ServiceException)
			{
			    throw (ServiceException) retObj;
			}
			
			com.teamcenter.services.loose.workflow._2014_10.Workflow.CreateWkfOutput ret = (com.teamcenter.services.loose.workflow._2014_10.Workflow.CreateWkfOutput) retObj;
	
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.createWorkflow");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}
	
	/**
	 * This is the 2015-07 overload. It uses the same timer label as the 2008-06 addSignoffs, so
	 * the two cannot be told apart in the monitor.
	 */
	@Override
	public ServiceData addSignoffs(com.teamcenter.services.loose.workflow._2015_07.Workflow.CreateSignoffs[] signoffs ) throws ServiceException {

		try
		{
			// Set the request id and start time
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.addSignoffs");

			Object[] inArray;
			inArray = new Object[] {signoffs};
			
			// Post the request and get the results.
			Object retObj = restSender.invoke3 (WORKFLOW_201507_PORT_NAME, "addSignoffs", inArray, com.teamcenter.services.loose.workflow._2015_07.Workflow.class );
			
			// Return object is either an error or object of declared return type
			if(retObj instanceof ServiceException)
			{
			    throw (ServiceException) retObj;
			}
			
			ServiceData ret = (ServiceData) retObj;
	
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				// Remove all objects from model.
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Stop and log the time
			Monitor.markEnd("com.teamcenter.services.loose.workflow.WorkflowRestBindingStub.addSignoffs");

			// Return the object(s) to the caller.
			return ret;
		}
		finally
		{
			// Restore the original request id
			restSender.popRequestId();
		}
	}
}
