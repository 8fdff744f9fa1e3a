package com.teamcenter.services.strong.workflow._2014_10;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.POM_imc;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Every interface in these packages is named Workflow. This package and its namespace string are
 * what keep this one apart from the others.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Workflow/2014-10/Workflow")
public interface Workflow
{
	/**
	 * Structure containing all arguments required for creating a workflow at a remote site.
	 */
	public static class CreateRemoteWkfInput
	{
		/**
		 * processName and processTemplate are marked required but start as empty strings. Nothing
		 * in this structure rejects an unset value.
		 */
		public String processName = ""; // The name of the workflow (required).
		public String processDescription = ""; // The description of the workflow (optional).
		public String processTemplate = ""; // The template to be used to create the workflow
										// (required).
		public User workflowOwner = null; // The Workflow Owner or process owner user object
										// (optional).
		public ModelObject responsibleParty = null; // The Workflow Signoff Owner or default signoff
												// owner to do the signoffs (Optional).
		public String[] assignedUserList = new String[0]; // A list of assigned users to
														// responsible party (optional).
		public Calendar dueDate; // The due date of the workflow.
		/**
		 * This structure takes a single source object, not an array, together with the target
		 * site. Neither one has a counterpart in CreateWkfInput.
		 */
		public ModelObject sourceObject = null; // The source objects of the workflow as remote
											// objects (optional).
		public POM_imc site = null; // The remote site (POM_imc) (required).
		/**
		 * attachments and attachmentRelationTypes both start empty rather than null, so a workflow
		 * with no attachments sends two empty lists.
		 */
		public ModelObject[] attachments = new ModelObject[0]; // Attachments for workflow, valid
															// values of property 'source_objects'
															// to attach to workflow (optional).
		public String[] attachmentRelationTypes = new String[0]; // Relations type of objects
																// properties to create ProcessData
																// tag. (Optional)
	}


	/**
	 * Structure containing all arguments required for executing 'createWorkflow' operation.
	 */
	public static class CreateWkfInput
	{
		/**
		 * This has the same field names as CreateRemoteWkfInput, but assignedUserList is
		 * ModelObject[] here and String[] there. There is also no site or sourceObject, so values
		 * cannot be copied field by field between the two.
		 */
		public String processName = ""; // The name of the workflow (required).
		public String processDescription = ""; // The description of the workflow (optional).
		public String processTemplate = ""; // The template to be used to create the workflow
										// (required).
		public User workflowOwner = null; // The Workflow Owner or process owner user object
										// (Optional).
		public ModelObject responsibleParty = null; // The Workflow Signoff Owner or default signoff
												// owner to do the signoffs (optional).
		public ModelObject[] assignedUserList = new ModelObject[0]; // A list of assigned users to
																// responsible party (optional).
		public Calendar dueDate; // The due date of the workflow.
		public ModelObject[] attachments = new ModelObject[0]; // An array of workflow attachments
															// (optional).
		public String[] attachmentRelationTypes = new String[0]; // The relation property names to
																// be used when attaching the
																// attachment to ProcessData tag in
																// operation. (optional).
	}


	/**
	 * This class is used to define the output of the createWorkflow operation.
	 */
	public static class CreateWkfOutput
	{
		/**
		 * serviceData has no initializer and stays null until it is filled. attributes starts as
		 * an empty map of its own in each instance.
		 */
		public ModelObject workflowTask = null; // The workflow main parent task objects for the
											// created workflow (optional).
		public Map<String, String> attributes = new HashMap<String, String>(); // Additional
																			// information about
																			// the operation if
																			// any.
		public ServiceData serviceData;
	}


	/**
	 * This operation allows the user to create a workflow using combination of the process template created in workflow designer and the resources available in TeamCenter using assigned
	 * signoffs.
	 * 
	 * @param input
	 *            The structure containing the input elements required to create the workflow. The attachments input, a list of objects are attached to the workflow. The list of
	 *            relation property names is supplied to use to find the location in the workflow to attach the objects. (For example, when attaching an item revision the relation
	 *            property may be 'target_attachments'. This suggests that the item revision is to be attached as a reference instead of the target of the workflow.
	 * 
	 * @return The output of the operation. The output object contains the following:
	 *         <UL>
	 *         <LI>The plain object of the ServiceData contains the created workflow main parent task (Only one object). This is the workflow top task in PAWebServer</LI>
	 *         <LI>The workflow main parent task always points to EPMTaskTemplate (STANDARD_N_TASK) each time a workflow is invoked</LI>
	 *         <LI>Plain objects in ServiceData for reviewer tasks.</LI>
	 *         <LI>plainObjects in ServiceData ModelObjects for non-review tasks.</LI>
	 *         <LI>The name of the created workflow.</LI>
	 *         <LI>The created workflow attributes (these attributes are returned in output, so clients need not fetch above created workflow task (plain objects) object from the DB)</LI>
	 *         <LI>The ‘created_on’ date of the workflow.</LI>
	 *         <LI>The workflow due date.</LI>
	 *         <LI>The value of an attached item removal from the ‘revised_revs’ (list of revisions) from the ‘EP Control’ property.</LI>
	 *         </UL>
	 */
	@InputParam(names = { "input" })
	public CreateWkfOutput createWorkflow(CreateWkfInput input) throws ServiceException;
}
