package com.teamcenter.services.strong.workflow._2015_07;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.EPMTask;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace string ties this interface to its own schema, apart from the other Workflow
 * interfaces of the same simple name.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Workflow/2015-07/Workflow")
/**
 * Workflow Service helps in automating work processes. This Workflow service provides various methods to customize operations that help in automating work processes.<br />
 * The operations in this service are used to cancel a workflow&rsquo;s process, create work flow, and manage work flow&rsquo;s definitions and instances.<br />
 */
public interface Workflow
{
	/**
	 * Structure containing the signoff information required for executing addSignoffs operation.
	 */
	public static class CreateSignoffInfo
	{
		/**
		 * This is typed as ModelObject so that a group/role or a resource pool fits in the same
		 * field.
		 */
		public ModelObject signoffMember = null; // The group/role or resource pool to which the
											// signoff needs to be added.
		public ModelObject origin = null; // The origin, site if the signoff profile is remote (for
										// future use).
		public String signoffAction = ""; // The signoff action.
		/**
		 * originType and signoffRequired are plain strings rather than an enum or boolean. Both
		 * start empty.
		 */
		public String originType = ""; // The origin type, local or remote.
		public String signoffRequired = ""; // The flag to mark signoff as required (for future use).
	}


	/**
	 * Structure containing all arguments required for executing 'addSignoffs' operation.
	 */
	public static class CreateSignoffs
	{
		/**
		 * This is typed as EPMTask rather than ModelObject, so only task objects can be passed
		 * here.
		 */
		public EPMTask task = null; // The task object
		/**
		 * Each CreateSignoffs pairs one task with any number of signoff entries. The entries
		 * default to an empty array, not null.
		 */
		public CreateSignoffInfo signoffInfo[] = new CreateSignoffInfo[0]; // The signoff
																		// information required
																		// for creating the
																		// signoff.
	}


	/**
	 * The addSignoffs operation provides an ability to add one or many signoff tags to an existing task. A user can add signoffs on various criteria like groupmember, group/role,
	 * resource pool, and so on. Consider a task T with Signoffs tag E. Add signoff tag F to this task T, then the task T will have signoff tags E and F.
	 * <UL>
	 * <LI>An operation to create signoff tags to form the input to create the signoffs with the specified signoff actions and signoff requirement, if the users are assigned at the time
	 * the signoffs are being created.</LI>
	 * <LI>An operation to create signoff tags to form the input to create the signoffs with the specified signoff actions and signoff requirement, if no users are assigned at the time
	 * the signoffs are being created but are assigned later.</LI>
	 * <LI>An operation to assign resources to the signoffs that are created without any assignees.</LI>
	 * </UL>
	 * 
	 * @param signoffs
	 *            An array of CreateSignoffs elements. Each element in the array corresponds to one or more signoffs to be added to a task.
	 * 
	 * @return A standard ServiceData object. The modelObject in the ServiceData object contains the individual ServiceData object for a signoff tag that was successfully added to a
	 *         task object. Objects that had an error are reported as partial errors.
	 */
	@InputParam(names = { "signoffs" })
	public ServiceData addSignoffs(CreateSignoffs[] signoffs) throws ServiceException;
}
