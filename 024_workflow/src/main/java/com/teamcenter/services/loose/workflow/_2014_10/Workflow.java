package com.teamcenter.services.loose.workflow._2014_10;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 *  Service used to create a new workflow process.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Workflow/2014-10/Workflow")
public interface Workflow 
{

    /**
     * Structure representing the attributes that can be set by caller to create a workflow at a remote site.
     * 
     * It carries the same attributes as CreateWkfInput, except that assigned users are given as ids, plus a
     * source object and the site at which the workflow is created.
     * 
     */
    public static class CreateRemoteWkfInput
    {
        // The process name. Default: blank process name.
        public String processName; 

        // Description of the process. Default: blank description.
        public String processDescription; 

        // The preferred workflow template name.
        // Default: blank string
        public String processTemplate; 
            
        // The owning user of the workflow process.
        // Default: null.
        public ModelObject workflowOwner; 

        // Responsible party of the process.
        // Default: null.
        public ModelObject responsibleParty; 

        // The list of user ids, each in the format userName|groupName|roleName.
        // Default: [].
        public String[] assignedUserList; 

        // Due date of the process.
        // Default: null.
        public Calendar dueDate; 

        // The source object of the process.
        // Default: null.
        public ModelObject sourceObject; 

        // The site to create the workflow at.
        public ModelObject site; 

        // The objects to be attached to the workflow process.
        // Default: [].
        public ModelObject[] attachments;

        // The relation types used for attaching the "attachments" list to the workflow process.
        // The list must align with the attachments parameter.
        // Default: [].
        public String[] attachmentRelationTypes;


        /**
         * Starts every field at its documented default, so a caller sets only what it needs.
         * Strings and arrays begin empty instead of null, so an untouched input carries blank
         * names and zero-length lists.
         */
        public CreateRemoteWkfInput()
        {
            processName = ""; 
            processDescription = ""; 
            processTemplate = "";
            workflowOwner = null; 
            responsibleParty = null; 
            // Starts with no ids, so no user is assigned unless the caller fills this in. Each
            // entry is one id text in userName|groupName|roleName form, not a User object as in
            // CreateWkfInput.
            assignedUserList = new String[0];
            sourceObject = null; 
            // The site is left null here even though this structure exists to create a workflow at
            // a remote site, so the caller must set it.
            site = null; 
            attachments = new ModelObject[0];
            // Starts empty to stay aligned with the empty attachments array. Entry i names the
            // relation for attachments[i], so both arrays must keep the same length. With two
            // attachments, this needs exactly two relation types.
            attachmentRelationTypes = new String[0];
        }
    }

    /**
     * Structure representing the attributes, that can be set by caller to include in the request to createWorkflow.
     * 
     */
    public static class CreateWkfInput
    {
        // The process name. Default: blank process name.
        public String processName; 

        // Description of the process. Default: blank description.
        public String processDescription; 

        // The preferred workflow template name.
        // Default: blank string
        public String processTemplate; 
            
        // The owning user of the workflow process.
        // Default: null.
        public ModelObject workflowOwner; 

        // Responsible party of the process.
        // Default: null.
        public ModelObject responsibleParty; 

        // The list of User objects that should be assigned to the workflow process.
        // Default: [].
        public ModelObject[] assignedUserList; 

        // Due date of the process.
        // Default: null.
        public Calendar dueDate; 

        // The objects to be attached to the workflow process.
        // Default: [].
        public ModelObject[] attachments;

        // The relation types used for attaching the "attachments" list to the workflow process.
        // The list must align with the attachments parameter.
        // Default: [].
        public String[] attachmentRelationTypes;

        /**
         * Gives each field its documented default: blank strings, null object references and
         * zero-length arrays.
         */
        public CreateWkfInput()
        {
            processName = ""; 
            processDescription = ""; 
            processTemplate = ""; 
            workflowOwner = null; 
            responsibleParty = null; 
            // Starts empty, so no User object is assigned unless the caller adds one.
            assignedUserList = new ModelObject[0]; 
            attachments = new ModelObject[0];
            // Must match the attachments array index by index. The two empty defaults are
            // consistent; filling only one of them breaks that pairing.
            attachmentRelationTypes = new String[0];
        }
    }

    /**
     * Structure representing workflow process creation response as a result of createWorkflow operation.
     * 
     */
    public static class CreateWkfOutput
    {
        // The workflow process created as a result of the operation.
        public ModelObject workflowTask;

        // The structure of additional attributes.
        public Map <String,String> attributes;

        // The service data of the operation.
        public ServiceData serviceData;


        /**
         * The attributes map starts empty rather than null, so code reading an output with no
         * extra attributes sees zero entries. serviceData is not set here and stays null until
         * filled.
         */
        public CreateWkfOutput()
        {
            workflowTask = null;
            attributes =  new HashMap<String,String>();
        }
    }

    /**
     *     This service will create/start new workflow process.
     *
     * @param input 
     *         the createWkfInput structure, which contains the workflow process name, description, template, owner, etc.
     *
     * @return 
     *         the createWkfOutput produced as a result of workflow process creation operation. 
     * 
     * @throws ServiceException 
     *         if the workflow process could not be created.
     */
	@InputParam(names="input")
	public CreateWkfOutput createWorkflow(  CreateWkfInput input ) throws ServiceException;

}
