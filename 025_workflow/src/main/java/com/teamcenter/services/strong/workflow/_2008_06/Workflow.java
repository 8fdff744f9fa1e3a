package com.teamcenter.services.strong.workflow._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.EPMAssignmentList;
import com.teamcenter.soa.client.model.strong.EPMSignoffProfile;
import com.teamcenter.soa.client.model.strong.EPMTask;
import com.teamcenter.soa.client.model.strong.EPMTaskTemplate;
import com.teamcenter.soa.client.model.strong.Group;
import com.teamcenter.soa.client.model.strong.ResourcePool;
import com.teamcenter.soa.client.model.strong.Role;
import com.teamcenter.soa.client.model.strong.Signoff;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

/**
 * <p>
 * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
 * </p>
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Workflow/2008-06/Workflow")
public interface Workflow
{
    // Inner classes
    public class ChangeStateInputInfo
    {
        /**
         * Both fields default to empty strings, so an unset state or process UID is sent as ""
         * rather than null.
         */
        public ChangeStateInputInfo()
        {
            this.state = "";
            this.remoteProcessID = "";
        }

        /**
         * The state type into which the remote process should be set.
         */
        public String state;

        /**
         * The remote process UID.
         */
        public String remoteProcessID;
    };

    /**
     * The state and process UIDs default to empty, while serviceData stays null until the response
     * is filled.
     */
    public class ChangeStateOutput
    {

        public ChangeStateOutput()
        {
            this.state = "";
            this.remoteProcessID = "";
            this.parentProcessID = "";
        }

        /**
         * The state into which the remote process was set.
         */
        public String state;

        /**
         * The remote process UID.
         */
        public String remoteProcessID;

        /**
         * The parent process UID.
         */
        public String parentProcessID;

        /**
         * The ServiceData object contains created objects, updated objects, deleted objects
         * and plain objects, together with partial errors. Refer to ServiceData description for details.
         */
        public ServiceData serviceData;
    };

    /**
     * Every string and array defaults to empty, never null, so a partly filled ContextData still
     * serializes. The numeric counts and subscribeToEvents keep their Java defaults of 0 and
     * false.
     */
    public class ContextData
    {

        public ContextData()
        {
            // The template name is left empty by default and has to be set before a process can be
            // created from it.
            this.processTemplate = "";
            this.processOwner = "";
            // attachments and attachmentTypes are parallel arrays. Entry i of attachmentTypes
            // gives the type code of attachments[i], so both must have the same length, matching
            // attachmentCount.
            this.attachments = new String[0];
            // With attachmentCount left at 0, these empty arrays are the only allowed attachment
            // input.
            this.attachmentTypes = new int[0];
            this.container = "";
            this.relationType = "";
            this.processAssignmentList = "";
            // Per the field comment, a list of n assignment rows holds 2n+1 entries: the count n
            // first, then a user id and a group id for each row. For example, two rows give five
            // entries.
            this.processResources = new String[0];
            this.dependencyTask = "";
            // subscriptionEventCount is meant to equal the length of this list. Both start at 0
            // and empty.
            this.subscriptionEventList = new String[0];
            this.remoteParent = "";
            this.remoteParentAppguid = "";
            // Of the three remote-parent fields, the field comment says the last one supplied, the
            // URL, takes precedence.
            this.remoteParentUrl = "";
        }
        /**
         * The name of the process template on which to base the new process.
         */
        public String processTemplate;

        /**
         * The name of the user who will be set as the owner of this process.
         * If left empty, the logged-in user will be set as the owner of the new process.
         */
        public String processOwner;

        /**
         * The number of attachments to the process.
         * If this property is 0, then no arrays of attachments or attachment types are allowed. 
         * And if this property is greater than 0, this represents the number of items in the
         * attachments and attachmentTypes arrays. If this value is greater than 0,
         * instantiating a process without providing uids in the attachments array results in
         * an exception being thrown.
         */
        public int attachmentCount;

        /**
         * The UIDs of the objects to be attached to the new process.
         * Optional. If not provided, an exception is thrown.
         * Providing UIDs of nonexistent objects also results in an exception being thrown.
         */
        public String[] attachments;

        /**
         * An enumeration identifying the type of attachment.
         * 0 = Target. A reference to a target is passed to the .
         * 1 = Reference. A simple reference is passed to the.
         * 2 = Root Target. Typically used only by workflows.
         * 3 = Schedule task.
         * 4 = Job. 
         * 5 = Signoff.
         * 6 = Main Task. Typically used only by workflows.
         * 7 = Response line.
         * 8 = None.
         */
        public int[] attachmentTypes;

        /**
         * The deadline for the process.
         * The deadline date, if specified, creates a date object which is stored as an
         * attribute on the new process. The date is converted automatically to an absolute
         * date (a date with time precision). If no date is specified, no date object is created. 
         */
        public Calendar deadlineDate;

        /**
         * The UID of the container in which to create the process. 
         * The container holds the newly created process as forever relative to the persistent.
         * If this property is left empty, no container is created.
         */
        public String container;

        /**
         * The secondary object relation between attach object and primary object.
         */
        public String relationType;

        /**
         * The name of the assignment list.
         */
        public String processAssignmentList;

        /**
         * The user ids and group ids of resources to be assigned to the process. This
         * array must be 2n+1 in length, as follows: 0 = Number of EPMResourceAssignments
         * to be applied. A value of n indicates that there are n rows for user ids and group ids,
         * and these must be specified as follows: 1 = User id for assignment row 1. 2 = Group id
         * for assignment row 1. … n+1 = User id for assignment row n n+2 = Group id for assignment row n
         * The user and group id entries may be empty strings. An additional rule is to enforce that at least
         * one id must be supplied in either the user id or group id. Therefore, given n user id fields, at
         * least one must be non-empty. Multiple groups may be specified as follows: “grp1,grp2,grp3,grp3” 
         * for example.
         */
        public String[] processResources;


        /**
         * The key of the task to use as a dependency for this process. This is needed when a
         * remote process is instantiated. If not supplied, the remote process's relationship will be
         * with the parent process's first task.
         */
        public String dependencyTask;

        /**
         * Indicates whether to subscribe to process events. Up to 10 events are supported:
         * Start of the process.
         * Completion of the process.
         * Execution of a process action such as route, reject, approve, etc.
         * 
         */
        public boolean subscribeToEvents;

        /**
         * The count of events being subscribed to.  
         */
        public int subscriptionEventCount;

        /**
         * The list of subscribed events. May be empty.
         */
        public String[] subscriptionEventList;

        /**
         * The name of the parent task associated with the remote process.
         */
        public String remoteParent;

        /**
         * The ID of the remote parent application.
         */
        public String remoteParentAppguid;

        /**
         * The name of the URL for the parent application.
         * There should be a parent process, parent task, or parent application URL, based
         * on the remote process scenario. If all of these are provided, then the last in
         * the list (e.g., the URL) is used. 
         */
        public String remoteParentUrl;

    };

    /**
     * signoffMember and origin default to null. origin stays null when the signoff has no real
     * origin.
     */
    public class CreateSignoffInfo
    {

        public CreateSignoffInfo()
        {
            this.signoffMember = null;
            this.origin = null;
            this.signoffAction = "";
            // originType is either empty or "default", per its field comment.
            this.originType = "";
        }
        /**
         * The (modelable) signoff member.
         */
        public ModelObject signoffMember;

        /**
         * The origin of the signoff: 
         *    empty if there is no real origin (like for do reviews),
         *    a group member if the signoff was inherited from a group,
         *    or a default if it was a default member
         */
        public ModelObject origin;

        /**
         * The signoff action.
         */
        public String signoffAction;

        /**
         * The source of the origin. Can be "" or "default".
         */
        public String originType;
    };

    /**
     * Pairs one task with the signoff members to add to it. A null task is the default and still
     * has to be set by the caller.
     */
    public class CreateSignoffs
    {
        public CreateSignoffs()
        {
            this.task = null;
            this.signoffInfo = new CreateSignoffInfo[0];

        }
        /**
         * The task EPMTask.
         */
        public EPMTask task;

        /**
         * A vector of signoff members.
         */
        public CreateSignoffInfo[] signoffInfo;
    };

    /**
     * The version is held as a string. status is an int whose meaning, running or released, comes
     * from its field comment.
     */
    public class DefinitionInfo
    {
        public DefinitionInfo()
        {
            this.definitionkey = "";
            this.name = "";
            this.description = "";
            this.version = "";
        }
        /**
         * Definition key e.g. ProcessTemplate key
         */
        public String definitionkey;

        /**
         * Display name
         */
        public String name;

        /**
         * Definition description, if any
         */
        public String description;

        /**
         * Definition version number
         */
        public String version;
        /** 
         * Current status of the definition, running or released 
         */
        public int status;
    };

    /**
     * The result array starts empty, so an absent result reads as zero pools rather than null.
     */
    public class GetResourcePoolOutput
    {
        public GetResourcePoolOutput()
        {
            this.resourcePoolInfo = new ResourcePoolInfo[0];

        }
        /**
         * Vector of ResourcePoolInfoTags.  
         */
        public ResourcePoolInfo resourcePoolInfo[];

        /**
         * A ServiceData object containing the actual objects (such as a Process), updated objects,
         * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
         * description for details.
         */
        public ServiceData serviceData;
    };

    /**
     * Although allowSubGroup and isAllMembers are documented as true/false flags, they are ints,
     * so callers pass 0 or 1.
     */
    public class GroupRoleRef
    {
        public GroupRoleRef()
        {
            this.groupTag = null;
            this.roleTag = null;
        }
        /**
         * The Teamcenter Group object
         */
        public Group groupTag;

        /**
         * The Teamcenter Role object
         */
        public Role roleTag;

        /**
         * If true, the resource pool may be assigned to sub-groups of the specified groups
         */
        public int allowSubGroup;

        /**
         * If true, the resource pool may be assigned to all the members of the specified groups that have the role
         */
        public int isAllMembers;
    };

    /**
     * All UIDs and URLs default to empty. Per createInstance, the URLs are filled only when a
     * remote parent URL was supplied.
     */
    public class InstanceInfo
    {
        public InstanceInfo()
        {
            this.instanceKey = "";
            this.newProcessDepTask = "";
            this.newProcessUrl = "";
            this.newProcessDepTaskUrl = "";
        }
        /**
         * The process uid.
         */
        public String instanceKey;

        /**
         * The task uid.
         */
        public String newProcessDepTask;

        /**
         * The URL of the process.
         */
        public String newProcessUrl;

        /**
         * The URL of the dependency task.
         */
        public String newProcessDepTaskUrl;

        /**
         * A ServiceData object containing the actual objects (such as a Process), updated objects,
         * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
         * description for details.
         */
        public ServiceData serviceData;
    };

    /**
     * The output array starts empty. It holds one DefinitionInfo per matching template.
     */
    public class ProcessTemplates
    {
        public ProcessTemplates()
        {
            this.output = new DefinitionInfo[0];
        }
        /**
         * Collection of definition info per process template
         */
        public DefinitionInfo[] output;
        
        /**
         * A ServiceData object containing the actual objects (such as a Process), updated objects,
         * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
         * description for details.
         */
        public ServiceData serviceData;
    };

    /**
     * Pairs a task with the Signoff objects to remove from it. The removal array defaults to
     * empty.
     */
    public class RemoveSignoffsInfo
    {

        public RemoveSignoffsInfo()
        {
            this.task = null;
            this.removeSignoffObjs = new Signoff[0];
        }

        /**
         * The task EPMTask.
         */
        public EPMTask task;

        /**
         * A vector of Signoff objects to be removed from the task.
         */
        public Signoff removeSignoffObjs[];
    };

    /**
     * groupRoleRef is created eagerly and is never null by default, while resourcePoolTag starts
     * null.
     */
    public class ResourcePoolInfo
    {
        public ResourcePoolInfo()
        {
            this.groupRoleRef = new GroupRoleRef();
            this.resourcePoolTag = null;
        }
        /**
         * The GroupRoleRef. 
         */
        public GroupRoleRef groupRoleRef;
        /**
         * The ResourcePool. 
         */
        public ResourcePool resourcePoolTag;
    };

    /**
     * The arrays here relate to the profile and action code lists documented on assignAllTasks.
     * The quorum ints default to 0.
     */
    public class Resources
    {
        public Resources()
        {
            this.taskTemplate = null;
            this.templateResources = new ModelObject[0];
            this.profiles = new EPMSignoffProfile[0];
            // Entries in actions are EPMActionType codes from the list on assignAllTasks, for
            // example 14 for APPROVE.
            this.actions = new int[0];
        }
        /**
         * The task template.
         */
        public EPMTaskTemplate taskTemplate;

        /**
         * The task template resources.
         */
        public ModelObject[] templateResources;

        /**
         * The task template profiles.
         */
        public EPMSignoffProfile[] profiles;

        /**
         * The task template action.
         */
        public int[] actions;

        /**
         * The reviewQuorum. 
         */
        public int revQuorum;

        /**
         * The acknowledgementQuorum. 
         */
        public int ackQuorum;
    };

    /**
     * The array starts empty, so a search that finds no tasks still yields an array, not null.
     */
    public class Tasks
    {
        public Tasks()
        {
            this.allTasks = new EPMTask[0];
        }
        /**
         * Collection of tasks found. 
         */
        public EPMTask[] allTasks;

        /**
         * A ServiceData object containing the actual objects (such as a Process), updated objects,
         * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
         * description for details.
         */
        public ServiceData serviceData;
    };

    /**
     * The result of getWorkflowTemplates.
     */
    public class Templates
    {
        /**
         * The result array starts empty; serviceData stays null until the response is filled.
         */
        public Templates()
        {
            this.workflowTemplates = new EPMTaskTemplate[0];
        }
        /**
         * Collection of EPMTaskTemplates references. 
         */
        public EPMTaskTemplate[] workflowTemplates;

        /**
         * A ServiceData object containing the actual objects (such as a Process), updated objects,
         * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
         * description for details.
         */
        public ServiceData serviceData;
    };

    /**
     * All four lists start empty, so each category can be read without a null check.
     */
    public class AssignmentLists
    {
        public AssignmentLists()
        {
            this.assignedLists = new EPMAssignmentList[0];
            this.ownedLists = new EPMAssignmentList[0];
            this.groupLists = new EPMAssignmentList[0];
            this.otherLists = new EPMAssignmentList[0];
        }
        /**
         The list of EPMAssignmentLists that the user is currently assigned to.
         */
        public EPMAssignmentList[] assignedLists;

        /**
         The list of EPMAssignmentLists which belongs to the user.
         */
        public EPMAssignmentList[] ownedLists;

        /**
         The list of EPMAssignmentLists which belongs to the groups of the user.
         */
        public EPMAssignmentList[] groupLists;

        /**
         The other EPMAssignmentLists.
         */
        public EPMAssignmentList[] otherLists;
        /**
         * A ServiceData object containing the actual objects (such as a Process), updated objects,
         * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
         * description for details.
         */
        public ServiceData serviceData;
    };

    /**
     * Audit file names are returned as strings. The list is empty by default.
     */
    public class AuditFile
    {
        public AuditFile()
        {
            this.auditFiles = new String[0];
        }
        /**
         * The list of text audit files.
         */
        public String[] auditFiles;

        /**
         * A ServiceData object containing the actual objects (such as a Process), updated objects,
         * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
         * description for details.
         */
        public ServiceData serviceData;
    };

    /**
     * attachment and attachmentType are parallel arrays. Each type code at index i, for example 0
     * for Target or 1 for Reference, applies to attachment[i].
     */
    public class AttachmentInfo
    {

        /**
         * Both arrays start empty and must stay the same length when filled.
         */
        public AttachmentInfo()
        {
            this.attachment = new ModelObject[0];
            this.attachmentType = new int[0]; 
        }
        /**
         * Array of items to be added to or removed from a task as attachments.
         */
        public ModelObject[] attachment;

        /**
         * An enumeration identifying the type of attachment.
         * 0 = Target. A reference to a target is passed to the .
         * 1 = Reference. A simple reference is passed to the.
         * 2 = Root Target. Typically used only by workflows.
         * 3 = Schedule task.
         * 4 = Job. 
         * 5 = Signoff.
         * 6 = Main Task. Typically used only by workflows.
         * 7 = Response line.
         * 8 = None.
         */
        public int[] attachmentType;
    };

    /**
     * <p>
     * The Workflow service allows clients to manage processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>The operation creates a new process instance based on additional context data provided by the client.
     *      With remote processes, the ContextData structure may contain a cross reference to the parent object. 
     *      It can also be used to provide a client reference to the process/parent task.</dd>
     * <dd>The returned value InstanceInfo structure contains the UIDs of the newly created process's
     *      dependency task and the process itself. Both these fields can be referenced by the task
     *      if any future communication with the parent is needed.
     * <dd>If the remote parent URL is provided as input to
     *      createInstance(), then the URLs are returned even if they are not specified explicitly in the
     *      ContextData parameter. Moreover, the readable URL is constructed across the currently active
     *      server end point.</dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>Instantiating a Process.</dd>
     * </p>
     * </dl>
     * 
     * @param startImmediately
     * The flag indicating whether the process is to be started immediately, or held 
     *     as a draft, pending subsequent actions by the user to start it.
     * 
     * @param observerKey 
     * An observer key (i.e., the client reference). This is optional.
     * If not supplied, it is populated with the empty string. 
     *      
     * @param processName 
     *The name of the process being instantiated.
     * 
     *@param processSubject 
     * The subject of the process being instantiated.
     *   
     *@param description
     * The description of the process being instantiated.
     * 
     *@param context
     * Contextual data.
     *   The ContextData structure contains several fields. If this structure is not initialized, 
     * then the attachments property must be empty in order for the process to be successfully instantiated.
     * 
     *    
     * @return  The UIDs and URLs of the new process and its dependency task, together with a
     * ServiceData object containing the actual objects (such as a Process), updated objects,
     * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
     * description for details.
     */
    @InputParam(names =
    { "startImmediately", "observerKey", "name", "subject", "description", "contextData" })
    public InstanceInfo createInstance(boolean startImmediately, String observerKey,
            String processName, String processSubject, String description, ContextData context);

    /**
     * <p>
     * The Workflow service allows clients to manage processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This operation performs an action on an EPMTask. </dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>Performing an action on a task.</dd>
     * </p>
     * </dl>
     * 
     * @deprecated Performing an action on a task.
     * <p>
     * Use (com.teamcenter.services.strong.workflow._2012_10.Workflow.performAction2())
     * method instead
     * 
     * @param task 
     * The EPMTask.
     * 
     * @param actionString 
     * The action.
     *      
     * @param comments 
     * The comment.
     * 
     * @param password
     * The user password.
     *   
     * @param additionalDataString
     * Additional data string.
     * 
     * @param additionalDataModelObject
     * Additional Model Object. Can be null.
     * 
     *    
     * @return  A ServiceData object containing the actual objects (such as a Process), updated objects,
     * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
     * description for details.
     */
    @Deprecated
    @InputParam(names =
    { "task", "action", "comments", "password", "supportingValue", "supportingObject" })
    public ServiceData performAction(EPMTask task,
            String actionString, String comments, String password, String additionalDataString,
            ModelObject additionalDataModelObject)
                    throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This operation is used to set up an operator for a task when the type of disposition is Do.  
     * The transition of the task state from the Pending to Ready state is controlled by the (number of) 
     * operators.</dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>Adding an operator to a Do task involves calling the addSignoffs operation. The number of 
     * operators defined for the task controls the transition of the task state from Pending to Ready. </dd>
     * </p>
     * </dl>
     * 
     * @param signoffs 
     * The task EPMTask and the vector of signoff members.
     * 
     * @return  A ServiceData object containing the actual objects (such as a Process), updated objects,
     * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
     * description for details.
     */
    @InputParam(names =
    { "signoffs"})
    public ServiceData addSignoffs(CreateSignoffs[] signoffs)
            throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;

    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This operation sets the state of a remote process.</dd>
     * </dl>
     * 
     * @param changeStateInput 
     * The ChangeStateInputInfo.
     * 
     * @return  The new state, the remote and parent process UIDs, and a ServiceData object containing
     * the actual objects (such as a Process), updated objects, deleted objects, and plain objects,
     * together with partial errors. Refer to the ServiceData description for details.
     */
    @InputParam(names =
    { "stateInput"})
    public ChangeStateOutput changeState(ChangeStateInputInfo changeStateInput);

    /**
     * <p>
     * The Workflow service allows clients to manage processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This method obtains all of the tasks of a process based on the state description which can
     * be IncompleteTasks (tasks that are in Pending, Ready, Started, or Suspended states) or CompletedTasks 
     * (tasks in the Completed, Complete with Errors, Aborted, or Skipped Task states).</dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>Use getAllTasks to get all the incomplete tasks, such as Pending, Ready or Started.</dd>
     * <dd>If necessary, call getTaskState to get the state of the task in order to make the appropriate decision.</dd>
     * </p>
     * </dl>
     * 
     * @param process 
     * The EPMJob.
     * 
     * @param state 
     * The task state.
     * 
     * @return  allTasks   The tasks found.
     * The ServiceData object contains created objects, updated objects, deleted objects and plain objects, 
     * together with partial errors. Refer to the ServiceData description for details.
     */
    @InputParam(names =
    { "process", "state"})
    public Tasks getAllTasks(com.teamcenter.soa.client.model.strong.EPMJob process, int state);

    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This method collects the resource pool(s) associated with a pair of group/role tag.</dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>Use the getResourcePool operation to retrieve group/role resource pools uids.</dd>
     * <dd>You would then use the uids to create the assignment list using createAssignment.
     * </p>
     * </dl>
     * 
     * @param groupRefs 
     * Vector of groupRoleRef tags.
     * 
     * @return  Vector of GroupRoleRefTags having USES_RESOURCE relationship with specified group and role pair.
     */
    @InputParam(names =
    { "groupRoleRef"})
    public GetResourcePoolOutput getResourcePool(GroupRoleRef[] groupRefs);

    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This operation obtains the assignment lists for the given names.</dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>Use the getAssignmentLists to get the assignment lists for a user name, group name or group, etc.</dd>
     * </p>
     * </dl>
     * 
     * @param names 
     * Names of groups. User names cannot be included. 
     * 
     * @return  assignedLists   EPMAssignmentList objects that the user is currently assigned to.
     * ownedLists   EPMAssignmentList objects that are owned by the user.
     * groupLists   EPMAssignmentList objects that belong to the groups of the user.
     * otherLists   The other EPMAssignmentLists.
     * The ServiceData object contains created objects, updated objects, deleted objects and plain objects, 
     * together with partial errors. Refer to the ServiceData description for details.
     */
    @InputParam(names =
    { "names"})
    public AssignmentLists getAssignmentLists(String[] names)
            throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;

    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This operation obtains a list of process templates, filtered by the supplied criteria.</dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>When filling the my to-dos lists with information about the process templates available for the
     * user, this method can be called.</dd>
     * <dd>All available process templates can also be searched based on key, status, description, or name.</dd>
     * </p>
     * </dl>
     * 
     * @param processName 
     * The name of the process template.
     * 
     * @param status 
     * Release status of the process template:
     * 0 = Running.
     * 1 = Released.
     * 2 = Blank (empty). 
     * 
     * @return  output   The definition information.
     * The ServiceData object contains created objects, updated objects, deleted objects and plain objects, 
     * together with partial errors. Refer to the ServiceData description for details.
     */
    @InputParam(names =
    { "name", "templatestatus"})
    public ProcessTemplates listDefinitions(String processName, int status);

    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This operation is used to delete one or more (operator) signoffs from a task or a job.</dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>When removing users from tasks (either Do or Route tasks, but typically Do) use the removeSignoffs operator. This is the opposite of addSignoffs.</dd>
     * </p>
     * </dl>
     * 
     * @param signoffs 
     * An array of tasks and the signoffs to remove.
     * 
     * @return  A ServiceData object containing the actual objects (such as a Process), updated objects,
     * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
     * description for details.
     */
    @InputParam(names =
    { "signoffs"})
    public ServiceData removeSignoffs(RemoveSignoffsInfo[] signoffs)
            throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;

    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This operation is used to remove attachments from a task.</dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>The removeAttachments operation is called to remove attachments from a task in one call.</dd>
     * <dd>The actual removal of the attachments takes place when the job is completed.</dd>
     * </p>
     * </dl>
     * 
     * @param task 
     * The EPMTask.
     * 
     * @param attachments 
     * An array of attachments.
     * 
     * @return  A ServiceData object containing the actual objects (such as a Process), updated objects,
     * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
     * description for details.
     */
    @InputParam(names =
    { "task", "attachments"})
    public ServiceData removeAttachments(EPMTask task, ModelObject[] attachments);
    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This operation creates a graphic audit file for the Signoff History sections in the form 
     * of .gif or .jpg file in an NT temp directory.
     * The file is returned as a String to the client application in the Signoff History sections.</dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>Use the viewAuditFile to view the audit file.</dd>
     * </p>
     * </dl>
     * 
     * @param obj 
     * The ModelObject in question.
     * 
     * @param isSignoffReport 
     * Indicates whether this audit is for a signoff report.
     * 
     * @return  auditFiles   The list of text audit files.
     * The ServiceData object contains created objects, updated objects, deleted objects and plain objects, 
     * together with partial errors. Refer to the ServiceData description for details.
     */
    @InputParam(names =
    { "auditedObject", "isSignoffReport"})
    public AuditFile viewAuditFile(ModelObject obj, boolean isSignoffReport);
    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This operation is used to add attachments to a task.</dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>The addAttachments operation is called to add attachments to a task 
     * in one call. The actual adding of the attachments takes place when the job is completed.</dd>
     * </p>
     * </dl>
     * 
     * @param task 
     * The EPMTask to add attachments to.
     * 
     * @param attachments 
     * An array of attachments.
     * 
     * @return  A ServiceData object containing the actual objects (such as a Process), 
     * updated objects, deleted objects, and plain objects, together with partial errors. 
     * Refer to the ServiceData description for details.
     */
    @InputParam(names =
    { "task", "attachments"})
    public ServiceData addAttachments(EPMTask task, AttachmentInfo attachments);

    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This operation is used to assign all the tasks of the process template using one call. </dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>Use the assignAllTasks operation to retrieve information about all the tasks of a job,
     * the task templates associated with the tasks, and the assignment list of the task template.</dd>
     * </p>
     * </dl>
     * 
     * @param process 
     * The EPMJob.
     * 
     * @param assignmentList 
     * The EPMAssignmentList. Can be null.
     * 
     * @param resources 
     * Vector of Resources for task templates in one of the assignment lists of the job tags passed in. The resources object has two vectors, as follows:
     * 1st-vector, EPMSignoffProfiles:
     * 1 = ATTACHMENT
     * 2 = RESOURCEASSIGN
     * 3 = TASK_TEMPLATE
     * 2nd-vector, EPMActionTypes:
     * 1 = GO
     * 2 = NOGO
     * 3 = DOGO
     * 4 = COMPLETE
     * 5 = PROMOTE
     * 6 = DEMOTE
     * 7 = REVIEW
     * 8 = ACKNOWLEDGE
     * 9 = HOLD
     * 10 = RESUME
     * 11 = LINK_FAILED
     * 12 = SKILL
     * 13 = RESELECT
     * 14 = APPROVE
     * 15 = REJECT
     * 16 = CLAIMED
     * 17 = RELEASED
     * 18 = ASSIGN_AP_TEMPLATE
     * 19 = ASSIGN_AP_TASK
     * 20 = ASSIGN_AL_TASK
     * 21 = ITEM_CHECKIN
     * 22 = ITEM_CHECKEDOUT
     * 23 = AUTO_ASSIGN_TASKS
     * Details regarding the usage of this data structure can be found in the EPMSignoffProfileList constant and
     * EPMActionTypeList constant.
     * 
     * @return  A ServiceData object containing the actual objects (such as a Process), updated objects,
     * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
     * description for details.
     */
    @InputParam(names = { "process", "assignmentList", "resources"})
    public ServiceData assignAllTasks(com.teamcenter.soa.client.model.strong.EPMJob process, 
            com.teamcenter.soa.client.model.strong.EPMAssignmentList assignmentList, Resources[] resources)
            throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;

    /**
     * <p>
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Operation Details :</dt>
     * <dd>This operation is used to delegate the operator signoffs from a task or a job to another user.</dd>
     * <p>
     * <dt>Use Cases:</dt>
     * <dd>Use the delegateSignoff operator to delegate signoffs from one operator to another operator.
     * The job or the task that contains the signoff cannot be anything but an ACTIVE job.</dd>
     * <dd>The delegatee signoff does not inherit any action attachments of the original signoff, 
     * including action/reject (or disposition signoffs). Only the granting of a signoff is delegated.
     * The signoff's status is changed immediately but “dirty,” and the delegation is not performed until 
     * the completion of the parent task.</dd>
     * </p>
     * </dl>
     * 
     * @param delegatee 
     * The person to whom the signoff has been delegated.
     * 
     * @param fromSignoff 
     * The Signoff.
     * 
     * @return  A ServiceData object containing the actual objects (such as a Process), updated objects,
     * deleted objects, and plain objects, together with partial errors. Refer to the ServiceData
     * description for details.
     */
    @InputParam(names = { "delegatee", "signoff"})
    public ServiceData delegateSignoff(ModelObject delegatee, 
            Signoff fromSignoff);
    /**
     * This annotation lists the wire names of the two parameters in order: "targets" for targets
     * and "allOrAssignedCriteria" for allOrAssignedCriteria.
     */
    @InputParam(names =
    { "targets", "allOrAssignedCriteria"})
    /**
     * @deprecated
     * <p>
     * Obtains EPMTaskTemplates that have or haven't been applied to the specified targets.
     */
    @Deprecated
    public Templates getWorkflowTemplates(WorkspaceObject[] targets, String allOrAssignedCriteria);

}
