/*
 * Forwards each workflow operation to the server through a Sender taken from the Connection. Each
 * call names a versioned port string and the interface class of the same version, then casts the
 * returned Object to the operation's result type. Every method follows one sequence: push a
 * request id, start a Monitor mark, invoke, rethrow a returned ServiceException where the method
 * declares one, clear the client data model unless caching is on, end the mark, and pop the
 * request id in a finally block. Both fields are set once in the constructor and shared by all
 * calls, so a pop follows each call even when invoke3 or a cast throws.
 */
package com.teamcenter.services.strong.workflow;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.workflow._2007_06.Workflow;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.EPMAssignmentList;
import com.teamcenter.soa.client.model.strong.EPMJob;
import com.teamcenter.soa.client.model.strong.EPMTask;
import com.teamcenter.soa.client.model.strong.Signoff;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

import java.util.Calendar;

/**
 * Overrides WorkflowService operations from several interface versions. Methods whose names repeat
 * differ only by parameter types and the port they target.
 */
public class WorkflowRestBindingStub extends WorkflowService
{

    /**
     * Captured from the connection once, at construction. Every method sends its request through
     * it and brackets the call with pushRequestId and popRequestId.
     */
    private Sender m_restSender;
    /**
     * Kept so each method can read the caching option and reach the client data model after the
     * response arrives.
     */
    private Connection m_connection;

    /**
     * Each port constant is paired with the interface class whose package carries the same version
     * stamp, e.g. WORKFLOW_200806_PORT_NAME goes with _2008_06.Workflow.class. This one is used
     * only by setReleaseStatus.
     */
    static final String WORKFLOW_200706_PORT_NAME = "Workflow-2007-06-Workflow";
    static final String WORKFLOW_200806_PORT_NAME = "Workflow-2008-06-Workflow";
    /**
     * Used only by applyTemplateToProcesses.
     */
    static final String WORKFLOW_201009_PORT_NAME = "Workflow-2010-09-Workflow";
    /**
     * Used only by performAction2.
     */
    static final String WORKFLOW_201210_PORT_NAME = "Workflow-2012-10-Workflow";
    /**
     * Used only by the getWorkflowTemplates overload that takes GetWorkflowTemplatesInputInfo.
     */
    static final String WORKFLOW_201305_PORT_NAME = "Workflow-2013-05-Workflow";
    /**
     * Shared by five operations: performAction3, setActiveSurrogate, setSurrogate,
     * performActionWithSignature and setOutOfOffice.
     */
    static final String WORKFLOW_201406_PORT_NAME = "Workflow-2014-06-Workflow";
    /**
     * Used only by createWorkflow.
     */
    static final String WORKFLOW_201410_PORT_NAME = "Workflow-2014-10-Workflow";
    /**
     * Used only by the addSignoffs overload taking _2015_07 CreateSignoffs.
     */
    static final String WORKFLOW_201507_PORT_NAME = "Workflow-2015-07-Workflow";

    /**
     * The sender is read once here, so if the connection later returns a different sender, this
     * stub keeps using the old one. StrongObjectFactory.init() runs before any call can go through
     * this instance.
     */
    public WorkflowRestBindingStub(Connection connection)
    {
        m_connection = connection;
        m_restSender = connection.getSender();
        StrongObjectFactory.init();
    }

        /**
         * Sends the release status inputs on the 2007-06 port. A ServiceException arrives as the
         * return value of invoke3 rather than being thrown, so it is tested for and rethrown
         * before the cast.
         */
        @Override
    public Workflow.SetReleaseStatusResponse setReleaseStatus(Workflow.ReleaseStatusInput[] SRSInput)
         throws ServiceException
 {
     try
      {
        // The push sits inside the try, so the finally block pops the id whether the push, the
        // invoke, the cast or the cache clearing fails.
        m_restSender.pushRequestId();
        // The label is the fully qualified method name, and markEnd below uses the same string.
        // markEnd is reached only when the method returns normally.
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.setReleaseStatus");

        // The array holds the arguments in the operation's parameter order. Here it has a single
        // element, the whole input array, not its items spread out.
        Object args[] = {SRSInput};
        // Port and class both carry the 2007-06 version. Pairing a port with a class of another
        // version would send the call under a mismatched interface.
        Object resp = m_restSender.invoke3(WORKFLOW_200706_PORT_NAME, "setReleaseStatus", args, com.teamcenter.services.strong.workflow._2007_06.Workflow.class);

        if(resp instanceof ServiceException)
        {
            // Rethrown as the checked exception this method declares. Cache clearing and markEnd
            // are skipped on this path.
            throw (ServiceException)resp;
        }
        // Any response that is not a ServiceException is taken to be this response type.
        Workflow.SetReleaseStatusResponse res = (Workflow.SetReleaseStatusResponse)resp;

        // String.equals is case-sensitive, so only the exact value "true" keeps the cache. "TRUE",
        // "yes" or any other value empties it.
        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            // Clearing happens after the cast and before the return, so the caller gets the result
            // only after the model has been emptied.
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.setReleaseStatus");
        return res;
      }
     finally
      {
        // Runs on every exit path, including the rethrown ServiceException, so request ids stay
        // balanced across nested calls.
        m_restSender.popRequestId();
      }
 }
        /**
         * Overload taking 2008-06 CreateSignoffs, sent on the 2008-06 port. Its Monitor label is
         * identical to the 2015-07 overload's, so marks from the two cannot be told apart by name.
         */
        @Override
    public ServiceData addSignoffs(com.teamcenter.services.strong.workflow._2008_06.Workflow.CreateSignoffs[] signoffs )
         throws ServiceException
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.addSignoffs");

        Object args[] = {signoffs};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "addSignoffs", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        if(resp instanceof ServiceException)
        {
            // The server-side rejection reaches the caller as a checked exception rather than as a
            // returned ServiceData.
            throw (ServiceException)resp;
        }
        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.addSignoffs");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Declares no checked exception, so no ServiceException test precedes the cast. The
         * response is cast straight to ChangeStateOutput.
         */
        @Override
    public com.teamcenter.services.strong.workflow._2008_06.Workflow.ChangeStateOutput changeState(com.teamcenter.services.strong.workflow._2008_06.Workflow.ChangeStateInputInfo input )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.changeState");

        // The single ChangeStateInputInfo is sent as one element, not wrapped in an array.
        Object args[] = {input};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "changeState", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        com.teamcenter.services.strong.workflow._2008_06.Workflow.ChangeStateOutput res = (com.teamcenter.services.strong.workflow._2008_06.Workflow.ChangeStateOutput)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.changeState");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Sends six arguments whose positions must match the server operation. Four of them are
         * Strings, so swapping, say, processName and processDescription would still compile and be
         * sent.
         */
        @Override
    public com.teamcenter.services.strong.workflow._2008_06.Workflow.InstanceInfo createInstance(boolean suspended, String message, String processName, String processDescription, String processTemplate, com.teamcenter.services.strong.workflow._2008_06.Workflow.ContextData contextData )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.createInstance");

        // suspended is autoboxed into a Boolean. Traced: args[0] is Boolean.valueOf(suspended),
        // args[1..4] are the four strings in declared order, and args[5] is contextData.
        Object args[] = {suspended, message, processName, processDescription, processTemplate, contextData};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "createInstance", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        com.teamcenter.services.strong.workflow._2008_06.Workflow.InstanceInfo res = (com.teamcenter.services.strong.workflow._2008_06.Workflow.InstanceInfo)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.createInstance");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * The whole hierarchy string array travels as one argument. A returned ServiceException is
         * rethrown, as in the other methods declaring it.
         */
        @Override
    public com.teamcenter.services.strong.workflow._2008_06.Workflow.AssignmentLists getAssignmentLists(String hierarchy[])
         throws ServiceException
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.getAssignmentLists");

        Object args[] = {hierarchy};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "getAssignmentLists", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        if(resp instanceof ServiceException)
        {
            throw (ServiceException)resp;
        }
        // Reached only when the response was not an exception. The cast then assumes
        // AssignmentLists.
        com.teamcenter.services.strong.workflow._2008_06.Workflow.AssignmentLists res = (com.teamcenter.services.strong.workflow._2008_06.Workflow.AssignmentLists)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.getAssignmentLists");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * The group and role pairs go out as a single array argument. No exception check comes
         * before the cast to GetResourcePoolOutput.
         */
        @Override
    public com.teamcenter.services.strong.workflow._2008_06.Workflow.GetResourcePoolOutput getResourcePool(com.teamcenter.services.strong.workflow._2008_06.Workflow.GroupRoleRef groupRolePairs[] )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.getResourcePool");

        Object args[] = {groupRolePairs};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "getResourcePool", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        com.teamcenter.services.strong.workflow._2008_06.Workflow.GetResourcePoolOutput res = (com.teamcenter.services.strong.workflow._2008_06.Workflow.GetResourcePoolOutput)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.getResourcePool");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * depthLimit is autoboxed to Integer and passed unchanged. No range check happens here, so
         * zero or a negative value reaches the server as given.
         */
        @Override
    public com.teamcenter.services.strong.workflow._2008_06.Workflow.ProcessTemplates listDefinitions(String wfTemplateName, int depthLimit )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.listDefinitions");

        // Order matters: the template name first, then the boxed depth.
        Object args[] = {wfTemplateName, depthLimit};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "listDefinitions", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        com.teamcenter.services.strong.workflow._2008_06.Workflow.ProcessTemplates res = (com.teamcenter.services.strong.workflow._2008_06.Workflow.ProcessTemplates)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.listDefinitions");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Mirrors the 2008-06 addSignoffs on the same port. A returned ServiceException is
         * rethrown before the result is cast to ServiceData.
         */
        @Override
    public ServiceData removeSignoffs(com.teamcenter.services.strong.workflow._2008_06.Workflow.RemoveSignoffsInfo[] signoffInfo)
         throws ServiceException
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.removeSignoffs");

        Object args[] = {signoffInfo};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "removeSignoffs", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        if(resp instanceof ServiceException)
        {
            throw (ServiceException)resp;
        }
        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.removeSignoffs");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * processObject is typed only as ModelObject, so any model object is accepted here without
         * a client-side type check. useSubTaskFlag is boxed to Boolean in the argument array.
         */
        @Override
    public com.teamcenter.services.strong.workflow._2008_06.Workflow.AuditFile viewAuditFile(ModelObject processObject, boolean useSubTaskFlag )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.viewAuditFile");

        Object args[] = {processObject, useSubTaskFlag};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "viewAuditFile", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        com.teamcenter.services.strong.workflow._2008_06.Workflow.AuditFile res = (com.teamcenter.services.strong.workflow._2008_06.Workflow.AuditFile)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.viewAuditFile");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Sends the task and its attachment description as two arguments. Without a declared
         * exception, the response is cast directly to ServiceData.
         */
        @Override
    public ServiceData addAttachments(EPMTask task, com.teamcenter.services.strong.workflow._2008_06.Workflow.AttachmentInfo attFileInfo )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.addAttachments");

        Object args[] = {task, attFileInfo};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "addAttachments", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.addAttachments");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Three arguments in order: parent job, assignment list, then the resources array as a
         * single element. A returned ServiceException is rethrown before the cast.
         */
        @Override
    public ServiceData assignAllTasks(EPMJob parentJob, EPMAssignmentList assignmentList, com.teamcenter.services.strong.workflow._2008_06.Workflow.Resources resources[] )
         throws ServiceException
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.assignAllTasks");

        Object args[] = {parentJob, assignmentList, resources};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "assignAllTasks", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        if(resp instanceof ServiceException)
        {
            throw (ServiceException)resp;
        }
        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.assignAllTasks");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Both the generic signoffModObject and the typed Signoff are sent, in that order. Nothing
         * here checks whether they refer to the same object.
         */
        @Override
    public ServiceData delegateSignoff(ModelObject signoffModObject, Signoff signoffObject)
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.delegateSignoff");

        Object args[] = {signoffModObject, signoffObject};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "delegateSignoff", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.delegateSignoff");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * numberOfLevel is boxed to Integer and forwarded without a range check. The result is
         * cast to Tasks.
         */
        @Override
    public com.teamcenter.services.strong.workflow._2008_06.Workflow.Tasks getAllTasks(EPMJob selectedObject, int numberOfLevel )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.getAllTasks");

        Object args[] = {selectedObject, numberOfLevel};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "getAllTasks", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        com.teamcenter.services.strong.workflow._2008_06.Workflow.Tasks res = (com.teamcenter.services.strong.workflow._2008_06.Workflow.Tasks)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.getAllTasks");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Deprecated overload sending the items array and the rule string on the 2008-06 port. It
         * shares its Monitor label with the 2013-05 overload below.
         */
        @Override
    @Deprecated
    public com.teamcenter.services.strong.workflow._2008_06.Workflow.Templates getWorkflowTemplates(WorkspaceObject items[], String rule )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.getWorkflowTemplates");

        Object args[] = {items, rule};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "getWorkflowTemplates", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        com.teamcenter.services.strong.workflow._2008_06.Workflow.Templates res = (com.teamcenter.services.strong.workflow._2008_06.Workflow.Templates)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.getWorkflowTemplates");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Deprecated six-argument action call. The user, group and role ids are passed as plain
         * strings in that order after the action name, and a returned ServiceException is
         * rethrown.
         */
        @Override
    @Deprecated
    public ServiceData performAction(EPMTask taskObject, String action, String userId, String groupId, String roleId, ModelObject signoffGroupObject)
         throws ServiceException
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.performAction");

        // signoffGroupObject goes last, matching its position in the signature.
        Object args[] = {taskObject, action, userId, groupId, roleId, signoffGroupObject};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "performAction", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        if(resp instanceof ServiceException)
        {
            throw (ServiceException)resp;
        }
        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.performAction");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * The objects to detach are sent as one array argument after the task.
         */
        @Override
    public ServiceData removeAttachments(EPMTask task, ModelObject[] objectsAttachmentsToRemove )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.removeAttachments");

        Object args[] = {task, objectsAttachmentsToRemove};
        Object resp = m_restSender.invoke3(WORKFLOW_200806_PORT_NAME, "removeAttachments", args, com.teamcenter.services.strong.workflow._2008_06.Workflow.class);

        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.removeAttachments");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Sent on the 2010-09 port. checkForInProcessEPMTask is an int boxed to Integer and not
         * interpreted here. A returned ServiceException is rethrown.
         */
        @Override
    public com.teamcenter.services.strong.workflow._2010_09.Workflow.ApplyTemplateResponse applyTemplateToProcesses(com.teamcenter.services.strong.workflow._2010_09.Workflow.ApplyTemplateInput[] applyTemplateInputArray, int checkForInProcessEPMTask )
         throws ServiceException
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.applyTemplateToProcesses");

        Object args[] = {applyTemplateInputArray, checkForInProcessEPMTask};
        Object resp = m_restSender.invoke3(WORKFLOW_201009_PORT_NAME, "applyTemplateToProcesses", args, com.teamcenter.services.strong.workflow._2010_09.Workflow.class);

        if(resp instanceof ServiceException)
        {
            throw (ServiceException)resp;
        }
        com.teamcenter.services.strong.workflow._2010_09.Workflow.ApplyTemplateResponse res = (com.teamcenter.services.strong.workflow._2010_09.Workflow.ApplyTemplateResponse)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.applyTemplateToProcesses");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Deprecated action call, the only operation on the 2012-10 port. Its six arguments are
         * forwarded in declared order without a ServiceException check.
         */
        @Override
    @Deprecated
    public ServiceData performAction2(EPMTask task, String actionString, String propertyName, String processingType, String actionResult, ModelObject signoffObject )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.performAction2");

        Object args[] = {task, actionString, propertyName, processingType, actionResult, signoffObject};
        Object resp = m_restSender.invoke3(WORKFLOW_201210_PORT_NAME, "performAction2", args, com.teamcenter.services.strong.workflow._2012_10.Workflow.class);

        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.performAction2");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * The 2013-05 overload takes a batch of GetWorkflowTemplatesInputInfo as one array
         * argument. It records the same Monitor label as the deprecated overload.
         */
        @Override
    public com.teamcenter.services.strong.workflow._2013_05.Workflow.GetWorkflowTemplatesResponse getWorkflowTemplates(com.teamcenter.services.strong.workflow._2013_05.Workflow.GetWorkflowTemplatesInputInfo[] input )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.getWorkflowTemplates");

        Object args[] = {input};
        Object resp = m_restSender.invoke3(WORKFLOW_201305_PORT_NAME, "getWorkflowTemplates", args, com.teamcenter.services.strong.workflow._2013_05.Workflow.class);

        com.teamcenter.services.strong.workflow._2013_05.Workflow.GetWorkflowTemplatesResponse res = (com.teamcenter.services.strong.workflow._2013_05.Workflow.GetWorkflowTemplatesResponse)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.getWorkflowTemplates");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Batched action input on the 2014-06 port. The array is sent whole and the response is
         * cast directly to ServiceData.
         */
        @Override
    public ServiceData performAction3(com.teamcenter.services.strong.workflow._2014_06.Workflow.PerformActionInputInfo[] input )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.performAction3");

        Object args[] = {input};
        Object resp = m_restSender.invoke3(WORKFLOW_201406_PORT_NAME, "performAction3", args, com.teamcenter.services.strong.workflow._2014_06.Workflow.class);

        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.performAction3");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * The surrogate activation inputs travel as one array element on the 2014-06 port.
         */
        @Override
    public ServiceData setActiveSurrogate(com.teamcenter.services.strong.workflow._2014_06.Workflow.SetActiveSurrogateInputInfo[] activeSurrogateInputArray )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.setActiveSurrogate");

        Object args[] = {activeSurrogateInputArray};
        Object resp = m_restSender.invoke3(WORKFLOW_201406_PORT_NAME, "setActiveSurrogate", args, com.teamcenter.services.strong.workflow._2014_06.Workflow.class);

        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.setActiveSurrogate");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Same shape as setActiveSurrogate: one array argument, a ServiceData result, and no
         * exception check.
         */
        @Override
    public ServiceData setSurrogate(com.teamcenter.services.strong.workflow._2014_06.Workflow.SurrogateInput[] surrogateInputArray )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.setSurrogate");

        Object args[] = {surrogateInputArray};
        Object resp = m_restSender.invoke3(WORKFLOW_201406_PORT_NAME, "setSurrogate", args, com.teamcenter.services.strong.workflow._2014_06.Workflow.class);

        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.setSurrogate");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Deprecated seven-argument action that appends the signature inputs array after the same
         * six values performAction2 sends, but on the 2014-06 port.
         */
        @Override
    @Deprecated
    public ServiceData performActionWithSignature(EPMTask task, String actionString, String propertyName, String processingType, String actionResult, ModelObject signoffObject, com.teamcenter.services.strong.workflow._2014_06.Workflow.ApplySignatureInput[] signatureDescriptionObject )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.performActionWithSignature");

        Object args[] = {task, actionString, propertyName, processingType, actionResult, signoffObject, signatureDescriptionObject};
        Object resp = m_restSender.invoke3(WORKFLOW_201406_PORT_NAME, "performActionWithSignature", args, com.teamcenter.services.strong.workflow._2014_06.Workflow.class);

        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.performActionWithSignature");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * The Calendar values are forwarded as given. Nothing here checks that startDate precedes
         * endDate or that either is non-null.
         */
        @Override
    public ServiceData setOutOfOffice(User delegator, ModelObject delegatee, Calendar startDate, Calendar endDate )
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.setOutOfOffice");

        // Order: delegator, delegatee, start, end. Swapping the two dates would still compile and
        // be sent.
        Object args[] = {delegator, delegatee, startDate, endDate};
        Object resp = m_restSender.invoke3(WORKFLOW_201406_PORT_NAME, "setOutOfOffice", args, com.teamcenter.services.strong.workflow._2014_06.Workflow.class);

        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.setOutOfOffice");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * The single 2014-10 operation. A returned ServiceException is rethrown before the
         * response is cast to CreateWkfOutput.
         */
        @Override
    public com.teamcenter.services.strong.workflow._2014_10.Workflow.CreateWkfOutput createWorkflow(com.teamcenter.services.strong.workflow._2014_10.Workflow.CreateWkfInput input )
         throws ServiceException
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.createWorkflow");

        Object args[] = {input};
        Object resp = m_restSender.invoke3(WORKFLOW_201410_PORT_NAME, "createWorkflow", args, com.teamcenter.services.strong.workflow._2014_10.Workflow.class);

        if(resp instanceof ServiceException)
        {
            throw (ServiceException)resp;
        }
        com.teamcenter.services.strong.workflow._2014_10.Workflow.CreateWkfOutput res = (com.teamcenter.services.strong.workflow._2014_10.Workflow.CreateWkfOutput)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.createWorkflow");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
        /**
         * Overload taking 2015-07 CreateSignoffs, so the Java compiler chooses between the two
         * addSignoffs methods by argument type. This one always targets the 2015-07 port and
         * class.
         */
        @Override
    public ServiceData addSignoffs(com.teamcenter.services.strong.workflow._2015_07.Workflow.CreateSignoffs[] parents )
         throws ServiceException
 {
     try
      {
        m_restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.addSignoffs");

        Object args[] = {parents};
        Object resp = m_restSender.invoke3(WORKFLOW_201507_PORT_NAME, "addSignoffs", args, com.teamcenter.services.strong.workflow._2015_07.Workflow.class);

        if(resp instanceof ServiceException)
        {
            // As in the 2008-06 overload, cache clearing and markEnd are skipped when the
            // exception is rethrown, while the finally block still pops the request id.
            throw (ServiceException)resp;
        }
        ServiceData res = (ServiceData)resp;

        if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
        {
            m_connection.getClientDataModel().removeAllObjects();
        }
        Monitor.markEnd("com.teamcenter.services.strong.workflow.WorkflowRestBindingStub.addSignoffs");
        return res;
      }
     finally
      {
        m_restSender.popRequestId();
      }
 }
}
