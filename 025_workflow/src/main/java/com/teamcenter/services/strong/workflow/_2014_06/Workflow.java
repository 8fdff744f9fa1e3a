package com.teamcenter.services.strong.workflow._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.EPMTask;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Workflow Service provide methods to customize operations that help in automating work processes. The operations in this service are used to perform actions on objects like resource
 * pool assignments, setting reviewer surrogate and out of office, performing action on reviewer task with signatures so on.
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Workflow/2014-06/Workflow")
public interface Workflow
{
	/**
	 * Each element pairs one file reference with one encoded payload. PerformActionInputInfo holds
	 * an array of these that is empty by default, so an action with no signatures sends an empty
	 * list rather than null.
	 */
	public static class ApplySignatureInput
	{
		/**
		 * object starts as null, but base64String starts as an empty string, so an unfilled
		 * element still carries a non-null payload field.
		 */
		public ModelObject object = null; // The reference to the ImanFile object that
										// contains the signatures.
		public String base64String = ""; // The digital signature or other revision
										// data, based-64 encoded, associated with the
										// Exemplar object.
	}


	/**
	 * Structure containing all arguments required for executing 'performAction3' operation.
	 */
	public static class PerformActionInputInfo
	{
		/**
		 * Starts empty, so each caller must set it. Nothing in this structure checks that values
		 * are unique across the array passed to performAction3.
		 */
		public String clientId = ""; // A unique ID used to correlate the output.
		/**
		 * This field and action are the ones that pick the target and the step. The other fields
		 * default to empty strings, an empty map or an empty array, so they can be left untouched
		 * when an action needs none of them.
		 */
		public ModelObject actionableObject = null; // The ModelObject on which the action will be
												// performed. This must a be a IFullFrameTask,
												// ICheckFullFrameTask, Job, or SignoffTask
												// object.
		public String action = ""; // The name of the action that is to be performed on the
								// IFullFrameTask, ICheckFullFrameTask, Job, or SignoffTask
		public String password = ""; // The user's password when performing an action that requires
									// password (to electronically sign file) or when required by
									// the task.
		public String supportingValue = ""; // Supporting text used when performing certain actions
										// such as resuming, skipping, or rejecting.
		public ModelObject supportingObject = null; // An object used for certain operations such
												// as the assignment of a replacement user when
												// rejecting a review task.
		public Map<String, String[]> propertyNameValues = new HashMap<String, String[]>(); // An
																							// empty
																							// map.
		public ApplySignatureInput[] signatures = new ApplySignatureInput[0]; // An array of
																			// ApplySignatureInputs
																			// used when performing
																			// operations that
																			// required a
																			// signature.
	}


	/**
	 * Structure containing all arguments required for executing 'setActiveSurrogate' operation.
	 */
	public static class SetActiveSurrogateInputInfo
	{
		/**
		 * releaseStandIn and transferCheckouts are primitive booleans, so they start as false.
		 * That matches the default documented for both flags on setActiveSurrogate.
		 */
		public ModelObject taskOrSignoffTag = null; // The IFullFrameTask or SignoffTask to which the
												// SOA is assigned.
		public boolean releaseStandIn; // If true, release will be done, otherwise no release will
									// be done.
		public boolean transferCheckouts; // If true, checkout transfer will be done, otherwise no
										// transfer will be done.
	}


	/**
	 * Structure containing all arguments required for executing 'setSurrogate' operation.
	 */
	public static class SurrogateInput
	{
		/**
		 * This is a primitive boolean, so a new SurrogateInput starts with unset false. Unless it
		 * is changed, the request sets a surrogate rather than removing one.
		 */
		public boolean unset; // Flag to Set or Unset the surrogate.
		/**
		 * Both users start as null. Unlike the other structures, no field here has a non-null
		 * default.
		 */
		public User fromResource = null; // The User for which the surrogate is to be set.
		public User toResource = null; // The User who will be set as a surrogate.
		/**
		 * startDate and endDate have no initializer and stay null until assigned. setOutOfOffice
		 * takes the same pair as separate arguments instead of through this structure.
		 */
		public Calendar startDate; // The Start date for surrogate.
		public Calendar endDate; // The end date for surrogate.
	}


	/**
	 * Perform an action on a full frame task, job or signoff task. This operation will execute the specified action on the specified object, and define the supporting information if
	 * required. For example, the signature list (SRVApplySignatureImp.ApplySignatureInput list) will be populated for a reviewer task, the password will be populated for an electronic
	 * signature, and so on. The Output List contains full frame task (succeeded or failed). The Output List gives information regarding the status of perform action operation.
	 * 
	 * @param input
	 *            The actions to be performed on the input full frame task, job or signoff task.
	 * 
	 * @return a ServiceData object
	 */
	@InputParam(names = { "input" })
	public ServiceData performAction3(PerformActionInputInfo[] input);


	/**
	 * The setActiveSurrogate operation transfers the Signoff Task Acting Object with Signatures (SOA) ownership, if releaseStandIn flag is TRUE release active surrogate in
	 * SOA's application and set back to its parent top task when SOA gets CLOSED and if flag is FALSE keep SOA with its status when user goes false. The operation also transfers
	 * checkouts from former to current surrogate checkout holder or vice versa, if transfer checkout flag is TRUE and if FALSE checkouts are unchanged/retained in the input
	 * object. The default value of both the flags are FALSE. The transfer Owner operation performs the following:
	 * 
	 * <UL>
	 * <LI>Verifies whether the Active surrogate is defined. If yes, releaseObject from active surrogate. Current SOA will discontinue and previous SOA is made active.</LI>
	 * <LI>Else scans for new Active surrogate in the surrogacy list.</LI>
	 * <LI>Verifies if user exists in Surrogacy list. Checks whether the set period of the surrogate for matches the current date.</LI>
	 * <LI>The status of the surrogate is set to true if the user is successfully found in surrogacy list and set period is valid, else the status is set to false.</LI>
	 * <LI>Inserts the new Active surrogate into the appropriate ApplicableObject relation with ActiveSurrogate property in the ActingObject (Signoff Task Acting Object).</LI>
	 * <LI>ActiveSurrogate property in the END_SIGNOFF_TASK_ACTING_OBJECT relation is set. (Applicable only to SignoffTaskActingObject)</LI>
	 * <LI>History of Active Surrogates is maintained in the SignoffTaskActingObjectHistory.</LI>
	 * </UL>
	 * 
	 * @param input
	 *            An object containing input object and flags.
	 * 
	 * @return The ServiceData results for the object upon which the SOA ownership change was performed.
	 */
	@InputParam(names = { "input" })
	public ServiceData setActiveSurrogate(SetActiveSurrogateInputInfo[] input);


	/**
	 * SetSurrogate operation allows the user to set/unset a surrogate for an existing resource or for a resource pool. The operation setSurrogate allows the user to set contingency to
	 * an existing user in the surrogacy list. These users are allowed to perform the actions for the task. The surrogacy list is maintained in the ‘EP Control’ property defined for a
	 * resource. <B>Note that only the owning user and assigning user can reassign a task to another user.</B> This operation is supported in Group Administration (Organization) and
	 * Client, PA, and Approval clients. It is not supported in the command line.
	 * 
	 * @param requests
	 *            An array of the parameters used to set or unset the surrogate.
	 * @return The ServiceData results. The plain object in the ServiceData will be the input 'toResource' element that was successfully added or removed as a surrogate. The failed set
	 *         elements will contain partial errors.
	 */
	@InputParam(names = { "requests" })
	public ServiceData setSurrogate(SurrogateInput[] requests);


	/**
	 * Perform an action on a full frame task, job or signoff task. This operation will execute the specified action on the specified object, and define the supporting information if
	 * required. For example, the signature list (SRVApplySignatureImp.ApplySignatureInput list) will be populated for a reviewer task, the password will be populated for an electronic
	 * signature, and so on. The Output List contains full frame task (succeeded or failed). The Output List gives information regarding the status of perform action operation.
	 * 
	 * @param task
	 *            The task to be performed.
	 * @param action
	 *            The action to be performed on the task.
	 * @param comments
	 *            Comments of the user.
	 * @param password
	 *            The password of the user.
	 * @param supportingValue
	 *            The name of the file to which the object is attached for performing signature.
	 * @param supportingObject
	 *            An object used for certain operations such as the assignment of a replacement user when rejecting a review task.
	 * @param signatures
	 *            The signatures (digital), SP/ESP, or other revision data, associated with sign-off object.
	 * 
	 * @return a ServiceData object
	 */
	@Deprecated
	@InputParam(names = { "task", "action", "comments", "password", "supportingValue", "supportingObject", "signatures" })
	public ServiceData performActionWithSignature(EPMTask task, String action, String comments, String password, String supportingValue, ModelObject supportingObject,
			ApplySignatureInput[] signatures);


	/**
	 * Set out of office from a user to another user. The operation setOutOfOffice() is used to set out of office. This operation internally calls the setSurrogate() with information
	 * like surrogate user specified in 'toResource', the user for which the out of office is created, and the current date of creation and end date. A notification will be sent to the
	 * surrogate user while transferring an out of office from the fromResource to toResource.
	 * 
	 * @param fromResource
	 *            The user for which the surrogate is to be set. It refers to the absent user. This is an existing user in the surrogacy list.
	 * @param toResource
	 *            The new surrogate user. This is the new user which will act as surrogate for the absent user.
	 * @param startDate
	 *            Start Date of OOO
	 * @param endDate
	 *            End Date of OOO
	 * 
	 * @return A standard ServiceData is returned. The plain object in the ServiceData will be the 'toResource'.
	 */
	@InputParam(names = { "fromResource", "toResource", "startDate", "endDate" })
	public ServiceData setOutOfOffice(User fromResource, ModelObject toResource, Calendar startDate, Calendar endDate);

}
