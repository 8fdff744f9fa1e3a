/*
 * Declares the workflow operations of this interface version, with plain data holders for their
 * inputs and outputs. Each holder's constructor sets strings to empty and arrays to zero length,
 * so only model-object references, dates, ServiceData and primitive fields start unset. Callers
 * fill the public fields directly before passing a holder to a method. Output holders carry a
 * ServiceData field that the constructors leave null. The @InputParam name lists give each
 * method's parameter names in declaration order, so a signature change has to keep its list in
 * step.
 */
package com.teamcenter.services.loose.workflow._2008_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

@XMLNamespace("http://teamcenter.com/Schemas/Workflow/2008-06/Workflow")
public interface Workflow
{
    /**
     * Describes a new process for createInstance. attachmentCount and subscriptionEventCount are
     * plain ints, not derived from attachments.length or subscriptionEventList.length, so they
     * read 0 after construction whatever the arrays later hold; callers set them alongside the
     * arrays.
     */
    static public class ContextData
    {
        public String processTemplate;
        public String processOwner;
        public int attachmentCount;
        public String[] attachments;
        public int[] attachmentTypes;
        /**
         * The one reference field the constructor skips, so deadlineDate stays null unless a
         * caller assigns a Calendar.
         */
        public Calendar deadlineDate;
        public String container;
        public String relationType;
        public String processAssignmentList;
        public String[] processResources;
        public String dependencyTask;
        /**
         * Defaults to false; the constructor sets no primitive field.
         */
        public boolean subscribeToEvents;
        public int subscriptionEventCount;
        public String[] subscriptionEventList;
        public String remoteParent;
        public String remoteParentAppguid;
        public String remoteParentUrl;

        public ContextData()
        {
            processTemplate = "";
            processOwner = "";
            container = "";
            relationType = "";
            processAssignmentList = "";
            dependencyTask = "";
            attachments = new String[0];
            attachmentTypes = new int[0];
            processResources = new String[0];
            subscriptionEventList = new String[0];
            remoteParent = "";
            remoteParentAppguid = "";
            remoteParentUrl = "";
        }
    }

    /**
     * One signoff to add under a CreateSignoffs entry; signoffMember and origin start null, so a
     * freshly constructed record names no member.
     */
    static public class CreateSignoffInfo
    {
        public ModelObject signoffMember;
        public ModelObject origin;
        public String signoffAction;
        public String originType;

        public CreateSignoffInfo()
        {
            signoffMember = null;
            origin = null;
            signoffAction = "";
            originType = "";
        }
    }

    /**
     * Groups signoffs by task: addSignoffs takes an array of these, each naming one task and any
     * number of CreateSignoffInfo records, none by default.
     */
    static public class CreateSignoffs
    {
        public ModelObject task;
        public CreateSignoffInfo[] signoffInfo;

        public CreateSignoffs()
        {
            task = null;
            signoffInfo = new CreateSignoffInfo[0];
        }
    }

    /**
     * Input for removeSignoffs, naming one task and the signoff objects to drop from it; the list
     * is empty, not null, by default.
     */
    static public class RemoveSignoffsInfo
    {
        public ModelObject task;
        public ModelObject[] removeSignoffObjs;

        public RemoveSignoffsInfo()
        {
            task = null;
            removeSignoffObjs = new ModelObject[0];
        }
    }

    /**
     * Per-template resource assignment for assignAllTasks, where each entry names its own
     * taskTemplate. templateResources, profiles and actions are independent arrays that all start
     * empty. revQuorum and ackQuorum start at 0 because the constructor does not set them.
     */
    static public class Resources
    {
        public ModelObject taskTemplate;
        public ModelObject[] templateResources;
        public ModelObject[] profiles;
        public int[] actions;
        public int revQuorum;
        public int ackQuorum;

        public Resources()
        {
            taskTemplate = null;
            templateResources = new ModelObject[0];
            profiles = new ModelObject[0];
            actions = new int[0];
        }
    }

    /**
     * Identifies a group and role pair for getResourcePool; allowSubGroup and isAllMembers are
     * ints rather than booleans and default to 0.
     */
    static public class GroupRoleRef
    {
        public ModelObject groupTag;
        public ModelObject roleTag;
        public int allowSubGroup;
        public int isAllMembers;

        public GroupRoleRef()
        {
            groupTag = null;
            roleTag = null;
        }
    }

    /**
     * The constructor creates an empty GroupRoleRef, so groupRoleRef is never null on a fresh
     * instance, while resourcePoolTag starts null.
     */
    static public class ResourcePoolInfo
    {
        public GroupRoleRef groupRoleRef;
        public ModelObject resourcePoolTag;

        public ResourcePoolInfo()
        {
            groupRoleRef = new GroupRoleRef();
            resourcePoolTag = null;
        }
    }

    /**
     * One process template as listed by listDefinitions; status is an int that the constructor
     * leaves at 0.
     */
    static public class DefinitionInfo
    {
        public String definitionkey;
        public String name;
        public String description;
        public String version;
        public int status;

        public DefinitionInfo()
        {
            definitionkey = "";
            name = "";
            description = "";
            version = "";
        }
    }

    static public class AuditFile
    {
        /**
         * Starts as an empty array, and serviceData starts null.
         */
        public String[] auditFiles;
        public ServiceData serviceData;

        public AuditFile()
        {
            auditFiles = new String[0];
        }
    }

    /**
     * Result of createInstance; the four strings start empty, so an unset value reads as "" rather
     * than null, and serviceData stays null until filled.
     */
    static public class InstanceInfo
    {
        public String instanceKey;
        public String newProcessDepTask;
        public String newProcessUrl;
        public String newProcessDepTaskUrl;
        public ServiceData serviceData;

        public InstanceInfo()
        {
            instanceKey = "";
            newProcessDepTask = "";
            newProcessUrl = "";
            newProcessDepTaskUrl = "";
        }
    }

    /**
     * Attachments for addAttachments, given as two separate arrays, one of objects and one of int
     * types; nothing in this class ties their lengths together.
     */
    static public class AttachmentInfo
    {
        public ModelObject[] attachment;
        public int[] attachmentType;

        public AttachmentInfo()
        {
            attachment = new ModelObject[0];
            attachmentType = new int[0];
        }
    }

    static public class ChangeStateInputInfo
    {
        public String state;
        public String remoteProcessID;

        public ChangeStateInputInfo()
        {
            state = "";
            remoteProcessID = "";
        }
    }

    /**
     * Output of changeState, carrying state and remoteProcessID alongside a parentProcessID, all
     * empty by default.
     */
    static public class ChangeStateOutput
    {
        public ServiceData serviceData;
        public String state;
        public String remoteProcessID;
        public String parentProcessID;

        public ChangeStateOutput()
        {
            state = "";
            remoteProcessID = "";
            parentProcessID = "";
        }
    }

    /**
     * Result of getAssignmentLists, split across four arrays that start empty rather than null.
     */
    static public class AssignmentLists
    {
        public ServiceData serviceData;
        public ModelObject[] assignedLists;
        public ModelObject[] ownedLists;
        public ModelObject[] groupLists;
        public ModelObject[] otherLists;

        public AssignmentLists()
        {
            assignedLists = new ModelObject[0];
            ownedLists = new ModelObject[0];
            groupLists = new ModelObject[0];
            otherLists = new ModelObject[0];
        }
    }

    /**
     * Wraps listDefinitions results; output starts as an empty array.
     */
    static public class ProcessTemplates
    {
        public ServiceData serviceData;
        public DefinitionInfo[] output;

        public ProcessTemplates()
        {
            output = new DefinitionInfo[0];
        }
    }

    static public class Templates
    {
        public ServiceData serviceData;
        public ModelObject[] workflowTemplates;

        public Templates()
        {
            workflowTemplates = new ModelObject[0];
        }
    }

    static public class Tasks
    {
        public ServiceData serviceData;
        public ModelObject[] allTasks;

        public Tasks()
        {
            allTasks = new ModelObject[0];
        }
    }

    static public class GetResourcePoolOutput
    {
        public ServiceData serviceData;
        public ResourcePoolInfo[] resourcePoolInfo;

        public GetResourcePoolOutput()
        {
            resourcePoolInfo = new ResourcePoolInfo[0];
        }
    }

    @InputParam(names =
    {"name", "templatestatus"})
    public ProcessTemplates listDefinitions(String name, int templatestatus);

    /**
     * Takes startImmediately first and a fully built ContextData last; a default ContextData
     * carries empty strings and arrays and a null deadline.
     */
    @InputParam(names =
    {"startImmediately", "observerKey", "name", "subject", "description", "contextData"})
    public InstanceInfo createInstance(boolean startImmediately, String observerKey, String name, String subject,
                                       String description, ContextData contextData);

    /**
     * Deprecated. The 2013_05 interface declares a getWorkflowTemplates that takes an array of
     * input records with a clientId, instead of a target array and a criteria string.
     */
    @Deprecated
    @InputParam(names =
    {"targets", "allOrAssignedCriteria"})
    public Templates getWorkflowTemplates(ModelObject[] targets, String allOrAssignedCriteria);

    /**
     * Deprecated. performAction2 in the 2012_10 interface takes the same six named parameters, but
     * only this one declares ServiceException.
     */
    @Deprecated
    @InputParam(names =
    {"task", "action", "comments", "password", "supportingValue", "supportingObject"})
    public ServiceData performAction(ModelObject task, String action, String comments, String password,
                                     String supportingValue, ModelObject supportingObject) throws ServiceException;

    /**
     * Adds through an AttachmentInfo holder that carries types, while removeAttachments takes only
     * the objects.
     */
    @InputParam(names =
    {"task", "attachments"})
    public ServiceData addAttachments(ModelObject task, AttachmentInfo attachments);

    @InputParam(names =
    {"task", "attachments"})
    public ServiceData removeAttachments(ModelObject task, ModelObject[] attachments);

    /**
     * Declares ServiceException, as do performAction, addSignoffs, removeSignoffs and
     * getAssignmentLists; the other operations here declare no checked exception.
     */
    @InputParam(names =
    {"process", "assignmentList", "resources"})
    public ServiceData assignAllTasks(ModelObject process, ModelObject assignmentList, Resources[] resources)
            throws ServiceException;

    @InputParam(names =
    {"signoffs"})
    public ServiceData addSignoffs(CreateSignoffs[] signoffs) throws ServiceException;

    @InputParam(names =
    {"signoffs"})
    public ServiceData removeSignoffs(RemoveSignoffsInfo[] signoffs) throws ServiceException;

    @InputParam(names =
    {"delegatee", "signoff"})
    public ServiceData delegateSignoff(ModelObject delegatee, ModelObject signoff);

    @InputParam(names =
    {"auditedObject", "isSignoffReport"})
    public AuditFile viewAuditFile(ModelObject auditedObject, boolean isSignoffReport);

    @InputParam(names =
    {"groupRoleRef"})
    public GetResourcePoolOutput getResourcePool(GroupRoleRef[] groupRoleRef);

    @InputParam(names =
    {"process", "state"})
    public Tasks getAllTasks(ModelObject process, int state);

    @InputParam(names =
    {"names"})
    public AssignmentLists getAssignmentLists(String[] names) throws ServiceException;

    @InputParam(names =
    {"stateInput"})
    public ChangeStateOutput changeState(ChangeStateInputInfo stateInput);
}
