package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * A workflow audit entry signifies a milestone in a workflow lifecycle. Usually
 *  					it is associated with a workflow task. If configured within an event type
 *  					,a workflow audit entry can also hold the information related to what object, attachments
 *  					to workflow (targets) are included as input or output. The audit entries created
 *  					through the EPM_create_audit_attachment extension will also populate this record
 *  					with data sent by that extension along with its context data like workflow root task
 *  					, participant user etc.
 *  					               Holds information on whether the response was
 *  					some error code and error messages.
 *
 */
public class Fnd0WorkflowAudit extends Fnd0AuditLog
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0WorkflowAudit(Type type, String uid)
	{
		// The audit log fields are inherited from Fnd0AuditLog; this class adds the
		// workflow-specific getters.
		super(type, uid);
	}

	/**
	 * Row Display name for 'ActualDuration'
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0ActualDurationDisplay() throws NotLoadedException
	{
		// This is the display string for the duration. The numeric value comes from
		// get_fnd0ActualDuration, so do not parse this text.
		return getPropertyObject("fnd0ActualDurationDisplay").getStringValue();
	}

	/**
	 * Open text to input a comment to the workflow audit entry
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0Comments() throws NotLoadedException
	{
		return getPropertyObject("fnd0Comments").getStringValue();
	}

	/**
	 * The primary object that is being processed by workflow. This is important if the object being processed
	 *  					by workflow is a Dataset, because we want get to the WorkspaceObject that owns
	 *  					this Dataset and display the owning WorkspaceObject so that users can open the
	 *  					WorkspaceObject up.
	 *
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_fnd0SelectedObject() throws NotLoadedException
	{
		// This may be the owning workspace object rather than the dataset itself, so it can differ
		// from get_fnd0Object.
		return getPropertyObject("fnd0SelectedObject").getModelObjectValue();
	}

	/**
	 * A property to capture the target release status
	 *  					ID being set in the target and used by custom handler like release
	 *  					hook etc.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0TargetReleaseStatus() throws NotLoadedException
	{
		return getPropertyObject("fnd0TargetReleaseStatus").getStringValue();
	}

	/**
	 * Total duration.
	 *
	 *
	 * @return
	 *		The int representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public int get_fnd0ActualDuration() throws NotLoadedException
	{
		// This is the raw int duration; its unit is not stated in this class.
		return getPropertyObject("fnd0ActualDuration").getIntValue();
	}

	/**
	 *
	 *
	 * @return
	 *		The Calendar representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public Calendar get_fnd0EndDate() throws NotLoadedException
	{
		// The end date may be unset for an unfinished task. Check it before computing durations.
		return getPropertyObject("fnd0EndDate").getCalendarValue();
	}

	/**
	 *
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_fnd0Signoff() throws NotLoadedException
	{
		return getPropertyObject("fnd0Signoff").getModelObjectValue();
	}

	/**
	 *
	 *
	 * @return
	 *		The Calendar representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public Calendar get_fnd0StartDate() throws NotLoadedException
	{
		return getPropertyObject("fnd0StartDate").getCalendarValue();
	}

	/**
	 * The name of the root task template of the
	 *                         workflow process.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_process_templateDisp() throws NotLoadedException
	{
		// This is the display name only; the reference comes from get_process_template.
		return getPropertyObject("process_templateDisp").getStringValue();
	}

	/**
	 * The Teamcenter user ID of the user who submitted
	 *                         the audited process.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_responsible_partyDisp() throws NotLoadedException
	{
		// This is a display string; the responsible party reference comes from
		// get_responsible_party.
		return getPropertyObject("responsible_partyDisp").getStringValue();
	}

	/**
	 * The Object reference of the object being audited
	 *
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_fnd0Object() throws NotLoadedException
	{
		return getPropertyObject("fnd0Object").getModelObjectValue();
	}

	/**
	 * This is a property that points at the secondary object (external or not TC object) that is being
	 *                          processed by the workflow process. In other words, if there is an object that is being processed by the external
	 *                          workflow process and if it is not represented by any TC object, then this property hold the object reference
	 *                          information about that secondary object processed by the external workflow.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_object_name() throws NotLoadedException
	{
		// The name property describes an external secondary object, not this audit record.
		return getPropertyObject("object_name").getStringValue();
	}

	/**
	 * This is a property that refers to the secondary object (external or not TC object) type
	 *                          that is being processed by the external workflow.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_object_type() throws NotLoadedException
	{
		return getPropertyObject("object_type").getStringValue();
	}

	/**
	 * Job Object reference pertaining to Query results being collected and stored. This is a virtual property.
	 *
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_fnd0Job() throws NotLoadedException
	{
		// The job is a virtual property, computed by the server, so it must be requested to be
		// loaded.
		return getPropertyObject("fnd0Job").getModelObjectValue();
	}

	/**
	 * Name associated with this Job object. This is a virtual property.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_job_name() throws NotLoadedException
	{
		return getPropertyObject("job_name").getStringValue();
	}

	/**
	 * Name of the event type to which the event
	 *  					being logged is associated.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0EventTypeName() throws NotLoadedException
	{
		return getPropertyObject("fnd0EventTypeName").getStringValue();
	}

	/**
	 * User ID of the user who submitted the event
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0UserId() throws NotLoadedException
	{
		return getPropertyObject("fnd0UserId").getStringValue();
	}

	/**
	 * Group ID of the group to which the user who
	 *  					submitted the event being audited belongs
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0GroupName() throws NotLoadedException
	{
		return getPropertyObject("fnd0GroupName").getStringValue();
	}

	/**
	 * Role ID name of the user who submitted the event.
	 *  			        This is valid only when the event type is set to trigger when
	 *  			        a workflow process is signed by a specific role.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0RoleName() throws NotLoadedException
	{
		return getPropertyObject("fnd0RoleName").getStringValue();
	}

	/**
	 * Date this event was logged
	 *
	 *
	 * @return
	 *		The Calendar representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public Calendar get_fnd0LoggedDate() throws NotLoadedException
	{
		return getPropertyObject("fnd0LoggedDate").getCalendarValue();
	}

	/**
	 * Root task template reference of the workflow
	 *  					process being audited.
	 *
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_process_template() throws NotLoadedException
	{
		return getPropertyObject("process_template").getModelObjectValue();
	}

	/**
	 * Reference to a parent process of a task.
	 *
	 * @return
	 *		The array of model objects of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject[] get_epm_parentprocess() throws NotLoadedException
	{
		// The parent process is returned as an array although it is described as a single parent;
		// an empty array means none.
		return getPropertyObject("epm_parentprocess").getModelObjectArrayValue();
	}

	/**
	 * Reference of the parent task of the task being
	 *  					audited.
	 *
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_parent_task() throws NotLoadedException
	{
		return getPropertyObject("parent_task").getModelObjectValue();
	}

	/**
	 * State of the task being audited. This property can have
	 *  				one of the following values:
	 *  				
	 *  				Value	 	Meaning
	 *  				-1:   Aborted  Aborted
	 *  				1:   Started  Started
	 *  				4:   Pending  Pending
	 *  				6:   Completed  Completed
	 *  				-2:   Failed  Failed
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_task_state() throws NotLoadedException
	{
		// The state comes back as a String even though the documented codes are numbers such as -1
		// or 6. Parse it before comparing numerically.
		return getPropertyObject("task_state").getStringValue();
	}

	/**
	 * Result value of the task being audited.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_task_result() throws NotLoadedException
	{
		return getPropertyObject("task_result").getStringValue();
	}

	/**
	 * Reference to the responsible party (user or group)
	 *  	                     to whom the task is being assigned.
	 *
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_responsible_party() throws NotLoadedException
	{
		return getPropertyObject("responsible_party").getModelObjectValue();
	}

	/**
	 * The comment string entered by the user who performed
	 *  					the task being audited.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_comments() throws NotLoadedException
	{
		return getPropertyObject("comments").getStringValue();
	}

	/**
	 * The task due date.
	 *
	 *
	 * @return
	 *		The Calendar representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public Calendar get_due_date() throws NotLoadedException
	{
		return getPropertyObject("due_date").getCalendarValue();
	}

	/**
	 * A true value indicates that the task is overdue.
	 *
	 *
	 * @return
	 *		The boolean representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public boolean get_late_flag() throws NotLoadedException
	{
		// This is the server's overdue flag; it is not recomputed from get_due_date here.
		return getPropertyObject("late_flag").getBoolValue();
	}

	/**
	 * If the workflow is paused for a signed off decision
	 *  					at this task this property can hold the decision value appropriate
	 *  					for that step in the process. This property will be blank if the
	 *  					milestone/audit entry being recorded is not for a task that pauses
	 *  					workflow and is waiting on an external signal to proceed. This property
	 *  					has been added to provide a handle to this string in custom extensions
	 *  					as well. If value needs to be harvested from decisions of all signed
	 *  					off tasks within workflow, the workflow tasks can be inspected for
	 *  					their names.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SignoffDecision() throws NotLoadedException
	{
		// This is blank when the entry is not for a task that pauses, so an empty value is normal,
		// not an error.
		return getPropertyObject("fnd0SignoffDecision").getStringValue();
	}

	/**
	 * If the workflow is paused for a signed off decision at this task
	 *  					this property can hold the comment recorded at that point of time.The
	 *   					comment is from the user signing off on the comments. This property will
	 *  					be blank if the milestone/audit entry being recorded is not for a task
	 *  					that pauses workflow and is waiting on an external signal to proceed.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SignoffComments() throws NotLoadedException
	{
		return getPropertyObject("fnd0SignoffComments").getStringValue();
	}

	/**
	 * If the workflow is paused for a signed off decision
	 *  					at this task this property can hold the user ID appropriate for that
	 *  					step in the process. This property will be blank if the milestone/audit
	 *  					entry being recorded is not for a task that pauses workflow and is
	 *  					waiting on an external signal to proceed.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SignoffUserID() throws NotLoadedException
	{
		return getPropertyObject("fnd0SignoffUserID").getStringValue();
	}

	/**
	 * If the workflow is paused for a signed off decision at this task
	 *  					this property can hold the group name recorded at that point of time.
	 *   					This property will be blank if the milestone/audit entry being recorded
	 *  					is not for a task that pauses workflow and is waiting on an external
	 *  					signal to proceed.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SignoffGroupName() throws NotLoadedException
	{
		return getPropertyObject("fnd0SignoffGroupName").getStringValue();
	}

	/**
	 * If the workflow is paused for a signed off decision at this task
	 *  					this property can hold the role name recorded at that point of time.
	 *  					This property will be blank if the milestone/audit entry being recorded
	 *  					is not for a task that pauses workflow and is waiting on an external
	 *  					signal to proceed.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SignoffRoleName() throws NotLoadedException
	{
		return getPropertyObject("fnd0SignoffRoleName").getStringValue();
	}

	/**
	 * Error message thrown by the custom exit for an error code.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0ErrorMessage() throws NotLoadedException
	{
		return getPropertyObject("fnd0ErrorMessage").getStringValue();
	}

	/**
	 * A numeric code to capture the results returned by the
	 *  				custom handler. 0 = Success ; non-zero value = error and this value
	 *  				will be used to figure out the error message to display.
	 *
	 *
	 * @return
	 *		The int representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public int get_fnd0ErrorCode() throws NotLoadedException
	{
		// Zero means success. Any other value selects the message returned by
		// get_fnd0ErrorMessage.
		return getPropertyObject("fnd0ErrorCode").getIntValue();
	}

	/**
	 * Indicates the different attachments that were sent
	 *  					to the workflow.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0TargetAttachmentsSent() throws NotLoadedException
	{
		// The attachments are kept as a single string, not as references.
		return getPropertyObject("fnd0TargetAttachmentsSent").getStringValue();
	}

	/**
	 * Email subject string sent.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0EmailSubject() throws NotLoadedException
	{
		return getPropertyObject("fnd0EmailSubject").getStringValue();
	}

	/**
	 * List of recipients of the notification email
	 *  					sent to users. For example users to be notified when a workflow
	 *  					is aborted or completed.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0DistributionList() throws NotLoadedException
	{
		// The recipients are kept as one string and are not split into a list here.
		return getPropertyObject("fnd0DistributionList").getStringValue();
	}

	/**
	 * Source User ID who assigned the task to specific
	 *  					user. Useful in workflow summary reports when you want a sense
	 *  					of the group or person assigning task to another group or person.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0AssignedFrom() throws NotLoadedException
	{
		return getPropertyObject("fnd0AssignedFrom").getStringValue();
	}

	/**
	 * Complete Object name property to display on
	 *  					the list at Operations tab that gives users an information on
	 *  					the object being processed by this workflow.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0ObjectDisplayName() throws NotLoadedException
	{
		return getPropertyObject("fnd0ObjectDisplayName").getStringValue();
	}

	/**
	 * Virtual property returning the display name of the
	 *  					parent task in a workflow. Returns the name of the workflow root
	 *  					itself for tasks at the root level in a workflow where there is no
	 *  				        parent task.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_parent_taskDisp() throws NotLoadedException
	{
		// For root-level tasks this returns the workflow root name, so it is never a sign that the
		// parent is missing.
		return getPropertyObject("parent_taskDisp").getStringValue();
	}

	/**
	 * Name of the parent process
	 *                         to which a signoff belongs.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_parent_processes() throws NotLoadedException
	{
		// This is a name string, unlike the reference array returned by get_epm_parentprocess.
		return getPropertyObject("parent_processes").getStringValue();
	}

	/**
	 * Reference to the parent process tasks that depend
	 *  					on this node to complete and be in a complete state. The tasks listed
	 *  					in this property will be evaluated during a complete action of
	 *  					the parent tasks.
	 *
	 *
	 * @return
	 *		The array of model objects of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject[] get_fnd0DepParentProcessTask() throws NotLoadedException
	{
		// This is an array of tasks; an empty array means no parent task depends on this node.
		return getPropertyObject("fnd0DepParentProcessTask").getModelObjectArrayValue();
	}

	/**
	 * This is a property that refers to the secondary object (external or not TC object)
	 *  					 type that is being processed by the external workflow
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SecondaryObjectType() throws NotLoadedException
	{
		return getPropertyObject("fnd0SecondaryObjectType").getStringValue();
	}

	/**
	 * This is a property that refers to the secondary object (external or not TC object)
	 * 					 name that is being processed by the external workflow
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SecondaryObjectName() throws NotLoadedException
	{
		return getPropertyObject("fnd0SecondaryObjectName").getStringValue();
	}

	/**
	 * Holds the ID of the secondary object
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SecondaryObjectID() throws NotLoadedException
	{
		return getPropertyObject("fnd0SecondaryObjectID").getStringValue();
	}

	/**
	 * Holds the revision ID of the secondary object
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SecondaryObjectRevID() throws NotLoadedException
	{
		return getPropertyObject("fnd0SecondaryObjectRevID").getStringValue();
	}

	/**
	 * Property to hold the Sequence Id of the secondary object
	 *
	 *
	 * @return
	 *		The int representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public int get_fnd0SecondaryObjectSeqID() throws NotLoadedException
	{
		// The sequence ID is an int, while the ID and revision ID are strings.
		return getPropertyObject("fnd0SecondaryObjectSeqID").getIntValue();
	}

	/**
	 * Property to hold the display name of the secondary
	 *  					object
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SecondaryObjDispName() throws NotLoadedException
	{
		return getPropertyObject("fnd0SecondaryObjDispName").getStringValue();
	}

	/**
	 * Property to hold the data model taxonomy type classification
	 *                                              of the secondary object
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SecondaryObjQualifier() throws NotLoadedException
	{
		return getPropertyObject("fnd0SecondaryObjQualifier").getStringValue();
	}

	/**
	 * Reference to the IMANRelation object that points
	 *  					   at this audit entry.
	 *
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_fnd0SecondaryObject() throws NotLoadedException
	{
		// This returns the relation that points at this entry, not the secondary object that
		// get_fnd0SecondaryObjectName describes.
		return getPropertyObject("fnd0SecondaryObject").getModelObjectValue();
	}

	/**
	 * This is a property that holds the logging sequence
	 *  					 number for each audit entry made. This is also being used to balance
	 *  					 the work flow audit records refresh and sorting with the records
	 *  					 properly sorted.
	 *
	 *
	 * @return
	 *		The int representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public int get_fnd0SequenceNumber() throws NotLoadedException
	{
		// Use the sequence number to order entries; the logged date alone may not order them
		// reliably.
		return getPropertyObject("fnd0SequenceNumber").getIntValue();
	}

	/**
	 * A property to capture the user ID who sponsored the workflow start
	 *  					action. This is different from the initiator or performar ID.
	 *  					This property can be set by a custom event handler for the EPMSTART_ACTION
	 *  					pre action event. Single user, Group or Role that can available in
	 *  					case of signed off instances to figure out the Role or group etc
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0SponsoringUserID() throws NotLoadedException
	{
		// The sponsor may differ from get_fnd0UserId and can be set by a custom handler.
		return getPropertyObject("fnd0SponsoringUserID").getStringValue();
	}

	/**
	 * Perform form display name, can be used in PAL or summary report.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0PerformFormDisp() throws NotLoadedException
	{
		return getPropertyObject("fnd0PerformFormDisp").getStringValue();
	}

	/**
	 * Contains a reference to perform form that was used
	 *  					by user to perform task
	 *
	 *
	 * @return
	 *		The model object of type <b>ModelObject</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ModelObject get_fnd0PerformForm() throws NotLoadedException
	{
		// This is a reference to the perform form; get_fnd0PerformFormDisp gives only its display
		// name.
		return getPropertyObject("fnd0PerformForm").getModelObjectValue();
	}
}
