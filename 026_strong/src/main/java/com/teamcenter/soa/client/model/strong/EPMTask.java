package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 *
 *  This class provides access to the properties of EPMTask objects.
 */
public class EPMTask extends WorkspaceObject
{
    /**
     * Type and uid are passed through unchanged, so this class adds no state of its own. Every
     * getter below only reads named properties through getPropertyObject.
     */
    public EPMTask(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The current state of the task object.
     *
     * @return
     */
    public int get_state_value() throws NotLoadedException
    {
        // state_value and state (see get_state) are separate properties, both read as int. Use the
        // name the caller needs, because the two are never combined here.
        return getPropertyObject("state_value").getIntValue();
    }

    /**
     * The overall priority of the workflow process as determined from its component tasks.
     *
     * @return
     */
    public int get_priority() throws NotLoadedException
    {
        // This is the int property "priority". The text property "fnd0Priority" is read by
        // get_fnd0Priority, and the two are separate values.
        return getPropertyObject("priority").getIntValue();
    }

    /**
     * The template from which this task was instantiated.
     *
     * @return
     */
    public ModelObject get_task_template() throws NotLoadedException
    {
        // Each getter looks up its property by an exact name string, and the declared
        // NotLoadedException reaches the caller when that property was not loaded for this object.
        // Renaming a string here changes which server property is read.
        return getPropertyObject("task_template").getModelObjectValue();
    }

    /**
     * The parent process of the task object if there is one, NULL otherwise.
     *
     * @return
     */
    public ModelObject get_parent_process() throws NotLoadedException
    {
        return getPropertyObject("parent_process").getModelObjectValue();
    }

    /**
     * The party responsible for performing the task, or NULL if not applicted.
     *
     * @return
     */
    public ModelObject get_responsible_party() throws NotLoadedException
    {
        // This reads the responsible party as an object. get_resp_party reads the string property
        // "resp_party", a different value.
        return getPropertyObject("responsible_party").getModelObjectValue();
    }

    /**
     * The name of the task. Valid only for process-type tasks.
     *
     * @return
     */
    public String get_task_name() throws NotLoadedException
    {
        return getPropertyObject("task_name").getStringValue();
    }

    public EPMTask get_parent_task() throws NotLoadedException
    {
        // The cast lets callers use the parent as an EPMTask. A null value passes the cast
        // unchanged, but a value of another class throws ClassCastException here rather than
        // NotLoadedException.
        return (EPMTask)getPropertyObject("parent_task").getModelObjectValue();
    }

    /**
     * Valid only for Task templates. Indicates types of attachments that can be opened for review as part of performing this task.
     Can contain multiple values. The interpretation of this property is closely coordinated with that of the \"type\" IMAN_tc_reference relation.
     *
     * @return
     */
    public int[] get_attachment_types() throws NotLoadedException
    {
        // The property is read as an int array and can hold several values.
        return getPropertyObject("attachment_types").getIntArrayValue();
    }

    /**
     * References to all attachments that are attached to the task.
     *
     * @return
     */
    public ModelObject[] get_attachments() throws NotLoadedException
    {
        return getPropertyObject("attachments").getModelObjectArrayValue();
    }

    /**
     * The list of user/group combinations, each specifying a participant who has accessed the task and information about what access was afforded that participant on each referenced target. One entry in this list contains information for a single participant. Comma separation is replaced with tildes (~).Semi-colon separation is replaced with pipe symbols ( | ).Note  that this list is created inside view_mode calls only.
     *
     * @return
     */
    public ModelObject[] get_viewed_by() throws NotLoadedException
    {
        return getPropertyObject("viewed_by").getModelObjectArrayValue();
    }

    /**
     * A flag used to signal whether the task is late.
     *
     * @return
     */
    public boolean get_late_flag() throws NotLoadedException
    {
        return getPropertyObject("late_flag").getBoolValue();
    }

    public ModelObject get_named_acl() throws NotLoadedException
    {
        return getPropertyObject("named_acl").getModelObjectValue();
    }

    public ModelObject[] get_recipients() throws NotLoadedException
    {
        return getPropertyObject("recipients").getModelObjectArrayValue();
    }

    /**
     * The date objects must complete the process.
     *
     * @return
     */
    public Calendar get_due_date() throws NotLoadedException
    {
        // The due date is returned as a Calendar. get_due_date_project reads a separate date
        // property.
        return getPropertyObject("due_date").getCalendarValue();
    }

    /**
     * The duration, in days, allowed for the completion of the task.
     *
     * @return
     */
    public int get_task_duration() throws NotLoadedException
    {
        // The duration is a single int. get_the_task_duration reads a different property,
        // "the_task_duration", as a String array.
        return getPropertyObject("task_duration").getIntValue();
    }

    /**
     * The number of approvals required by the task object for completion of the task.
     *
     * @return
     */
    public int get_signoff_quorum() throws NotLoadedException
    {
        // This is the quorum as an int count of approvals. No range check is made here.
        return getPropertyObject("signoff_quorum").getIntValue();
    }

    /**
     * The Surrogate user, if defined, for the task object.
     *
     * @return
     */
    public ModelObject get_active_surrogate() throws NotLoadedException
    {
        return getPropertyObject("active_surrogate").getModelObjectValue();
    }

    /**
     * The result of the task completion.
     *
     * @return
     */
    public String get_task_result() throws NotLoadedException
    {
        return getPropertyObject("task_result").getStringValue();
    }

    /**
     * Comment for the task object.
     *
     * @return
     */
    public String get_comments() throws NotLoadedException
    {
        return getPropertyObject("comments").getStringValue();
    }

    /**
     * This property holds the Review task property: Wait for all reviewers.
     *
     * @return
     */
    public int get_wait_for_all_reviewers() throws NotLoadedException
    {
        return getPropertyObject("wait_for_all_reviewers").getIntValue();
    }

    /**
     * The date completion is started.
     *
     * @return
     */
    public Calendar get_fnd0StartDate() throws NotLoadedException
    {
        return getPropertyObject("fnd0StartDate").getCalendarValue();
    }

    /**
     * The date completion is ended.
     *
     * @return
     */
    public Calendar get_fnd0EndDate() throws NotLoadedException
    {
        return getPropertyObject("fnd0EndDate").getCalendarValue();
    }

    /**
     * The basis for the actual duration used by the Workflow team.
     *
     * @return
     */
    public int get_fnd0ActualDuration() throws NotLoadedException
    {
        return getPropertyObject("fnd0ActualDuration").getIntValue();
    }

    /**
     * Original assignee. Either Assignee or OriginalAssignee field points to CICO Capability Agent at a time
     *
     * @return
     */
    public ModelObject get_fnd0AssigneeOrigin() throws NotLoadedException
    {
        return getPropertyObject("fnd0AssigneeOrigin").getModelObjectValue();
    }

    /**
     * priority
     *
     * @return
     */
    public String get_fnd0Priority() throws NotLoadedException
    {
        return getPropertyObject("fnd0Priority").getStringValue();
    }

    /**
     * Attribute to get all started tasks.
     *
     * @return
     */
    public EPMTask[] get_fnd0StartedTasks() throws NotLoadedException
    {
        // Unlike the other array getters, this one reads the value as a list and converts it, so
        // that the return type can be EPMTask[] instead of ModelObject[].
        List list = getPropertyObject("fnd0StartedTasks").getModelObjectListValue();
        // Passing an array already sized to the list means toArray fills it and returns it, so the
        // result is typed EPMTask[]. An empty list gives a zero-length array. Any list element
        // that is not an EPMTask makes this line throw ArrayStoreException.
        return (EPMTask[])list.toArray(new EPMTask[list.size()]);
    }

    /**
     * Latest target allocated for ART purpose
     *
     * @return
     */
    public String get_fnd0LatestTargetOARTPN() throws NotLoadedException
    {
        return getPropertyObject("fnd0LatestTargetOARTPN").getStringValue();
    }

    /**
     * Latest epmtask allocated for ART purpose
     *
     * @return
     */
    public String get_fnd0LatestEPMTaskOARTPN() throws NotLoadedException
    {
        return getPropertyObject("fnd0LatestEPMTaskOARTPN").getStringValue();
    }

    public User get_fnd0Assigner() throws NotLoadedException
    {
        // The cast fixes the return type to User. A null assigner comes back as null, and any
        // other class throws ClassCastException.
        return (User)getPropertyObject("fnd0Assigner").getModelObjectValue();
    }

    public User get_fnd0Performer() throws NotLoadedException
    {
        // Like get_fnd0Assigner, the performer value must be a User or null, or the cast fails.
        return (User)getPropertyObject("fnd0Performer").getModelObjectValue();
    }

    /**
     * Signoff objects that are valid for the task. If the task is not a review task, the list will always be empty. For review tasks, this list will contain valid \"fnd0Reviewer\" signoff objects on the task.
     *
     * @return
     */
    public ModelObject[] get_valid_signoffs() throws NotLoadedException
    {
        // The property is read as an object array. For tasks that are not review tasks it is
        // described as empty, not null.
        return getPropertyObject("valid_signoffs").getModelObjectArrayValue();
    }

    /**
     * Read only property. Calculated attribute. Contains the list node location of the complete node it belongs to. The value is a comma separated string.
     *
     * @return
     */
    public String get_complete_node_location() throws NotLoadedException
    {
        // The value is a single comma-separated string and is not split here, so callers must
        // split it.
        return getPropertyObject("complete_node_location").getStringValue();
    }

    /**
     * Child objects of the task object to which the root of this task is attached.
     *
     * @return
     */
    public ModelObject[] get_target_attachments() throws NotLoadedException
    {
        return getPropertyObject("target_attachments").getModelObjectArrayValue();
    }

    /**
     * Top level EPMTask of this task.
     *
     * @return
     */
    public ModelObject get_root_task() throws NotLoadedException
    {
        return getPropertyObject("root_task").getModelObjectValue();
    }

    /**
     * Property has_surrogate
     *
     * @return
     */
    public boolean get_has_surrogate() throws NotLoadedException
    {
        return getPropertyObject("has_surrogate").getBoolValue();
    }

    /**
     * Child objects of the task object to which the root of this task is referencing.
     *
     * @return
     */
    public ModelObject[] get_root_reference_attachments() throws NotLoadedException
    {
        return getPropertyObject("root_reference_attachments").getModelObjectArrayValue();
    }

    /**
     * Responsible party.
     *
     * @return
     */
    public String get_resp_party() throws NotLoadedException
    {
        return getPropertyObject("resp_party").getStringValue();
    }

    /**
     * An array of comment attachments to display, either in the Paademon \"Filebox\" or in the Request Window.
     *
     * @return
     */
    public ModelObject[] get_comment_attachments() throws NotLoadedException
    {
        return getPropertyObject("comment_attachments").getModelObjectArrayValue();
    }

    /**
     * The durations,in days, allowed for the completion of the task type.
     *
     * @return
     */
    public String[] get_the_task_duration() throws NotLoadedException
    {
        // This is a String array, not an int, so callers must parse each entry themselves.
        return getPropertyObject("the_task_duration").getStringArrayValue();
    }

    /**
     * An array of strings representing the type of path(s) and the item ID from the previous task that lead to the current one.
     *
     * @return
     */
    public String[] get_path_type() throws NotLoadedException
    {
        return getPropertyObject("path_type").getStringArrayValue();
    }

    /**
     * An array of reference attachments to display, either in the Paademon \"Filebox\" or in the Request Window.
     *
     * @return
     */
    public ModelObject[] get_reference_attachments() throws NotLoadedException
    {
        return getPropertyObject("reference_attachments").getModelObjectArrayValue();
    }

    /**
     * The result of a condition task.
     *
     * @return
     */
    public int get_condition_result() throws NotLoadedException
    {
        return getPropertyObject("condition_result").getIntValue();
    }

    /**
     * An array of instruction attachments to display, either in the Paademon \"Filebox\" or in the Request Window.
     *
     * @return
     */
    public ModelObject[] get_instruction_attachments() throws NotLoadedException
    {
        return getPropertyObject("instruction_attachments").getModelObjectArrayValue();
    }

    /**
     * An array of release status attachments to display, either in the Paademon \"Filebox\" or in the Request Window.
     *
     * @return
     */
    public ModelObject[] get_release_status_attachments() throws NotLoadedException
    {
        return getPropertyObject("release_status_attachments").getModelObjectArrayValue();
    }

    /**
     * Child objects of the task object to which the root of this task is targetting.
     *
     * @return
     */
    public ModelObject[] get_root_target_attachments() throws NotLoadedException
    {
        return getPropertyObject("root_target_attachments").getModelObjectArrayValue();
    }

    /**
     * Property is_valid_surrogate
     *
     * @return
     */
    public boolean get_is_valid_surrogate() throws NotLoadedException
    {
        return getPropertyObject("is_valid_surrogate").getBoolValue();
    }

    /**
     * Child objects of the project task to which the task is attached.
     *
     * @return
     */
    public ModelObject[] get_project_task_attachments() throws NotLoadedException
    {
        return getPropertyObject("project_task_attachments").getModelObjectArrayValue();
    }

    /**
     * Name of the parent Job.
     *
     * @return
     */
    public String get_parent_name() throws NotLoadedException
    {
        return getPropertyObject("parent_name").getStringValue();
    }

    /**
     * Gets the successor tasks of the Project Management Subproject.
     *
     * @return
     */
    public ModelObject[] get_successors() throws NotLoadedException
    {
        return getPropertyObject("successors").getModelObjectArrayValue();
    }

    /**
     * The attribute represent icon key, it will be used to get icon image.
     *
     * @return
     */
    public String get_iconKey() throws NotLoadedException
    {
        return getPropertyObject("iconKey").getStringValue();
    }

    /**
     * The name of the incomplete parent workflow job.
     *
     * @return
     */
    public String get_job_name() throws NotLoadedException
    {
        return getPropertyObject("job_name").getStringValue();
    }

    /**
     * Gets the next task for the task selected on the process viewer.
     *
     * @return
     */
    public ModelObject get_next_task() throws NotLoadedException
    {
        return getPropertyObject("next_task").getModelObjectValue();
    }

    /**
     * Property viewed_by_me
     *
     * @return
     */
    public boolean get_viewed_by_me() throws NotLoadedException
    {
        return getPropertyObject("viewed_by_me").getBoolValue();
    }

    /**
     * List of signoff objects that are valid for this task. (May contain signoff objects other than EPM_reviewer type.)
     *
     * @return
     */
    public ModelObject[] get_signoff_attachments() throws NotLoadedException
    {
        return getPropertyObject("signoff_attachments").getModelObjectArrayValue();
    }

    /**
     * Signoff profiles task information: Valid only for Signoff task type. Lists the signoff profiles chosen as part of the task template\'s creation.
     *
     * @return
     */
    public ModelObject[] get_signoff_profiles() throws NotLoadedException
    {
        return getPropertyObject("signoff_profiles").getModelObjectArrayValue();
    }

    /**
     * The task state.
     *
     * @return
     */
    public String get_task_state() throws NotLoadedException
    {
        return getPropertyObject("task_state").getStringValue();
    }

    public ModelObject[] get_child_tasks() throws NotLoadedException
    {
        return getPropertyObject("child_tasks").getModelObjectArrayValue();
    }

    /**
     * Due date(s) of the original Schedule Task in Project
     *
     * @return
     */
    public Calendar get_due_date_project() throws NotLoadedException
    {
        return getPropertyObject("due_date_project").getCalendarValue();
    }

    /**
     * The real state of the task, which displays what the modified state of the task is.
     *
     * @return
     */
    public String get_real_state() throws NotLoadedException
    {
        return getPropertyObject("real_state").getStringValue();
    }

    /**
     * The node for the previous task location.
     *
     * @return
     */
    public String get_start_node_location() throws NotLoadedException
    {
        return getPropertyObject("start_node_location").getStringValue();
    }

    /**
     * The current state of the task object.
     *
     * @return
     */
    public int get_state() throws NotLoadedException
    {
        // This is the int "state" property. get_task_state and get_real_state return separate
        // string properties.
        return getPropertyObject("state").getIntValue();
    }

    /**
     * Previous task objects to this current task.
     *
     * @return
     */
    public ModelObject get_previous_task() throws NotLoadedException
    {
        return getPropertyObject("previous_task").getModelObjectValue();
    }

    /**
     * Task objects may have WorkContext Relations.
     *
     * @return
     */
    public ModelObject[] get_TC_WorkContext_Relation() throws NotLoadedException
    {
        return getPropertyObject("TC_WorkContext_Relation").getModelObjectArrayValue();
    }

    public ModelObject[] get_epm_subprocesses() throws NotLoadedException
    {
        return getPropertyObject("epm_subprocesses").getModelObjectArrayValue();
    }

    public ModelObject[] get_predecessors() throws NotLoadedException
    {
        return getPropertyObject("predecessors").getModelObjectArrayValue();
    }

    /**
     * Interprocess tasks dependencies.
     *
     * @return
     */
    public ModelObject[] get_interprocess_task_dependencies() throws NotLoadedException
    {
        return getPropertyObject("interprocess_task_dependencies").getModelObjectArrayValue();
    }

    /**
     * The type of task.
     *
     * @return
     */
    public String get_task_type() throws NotLoadedException
    {
        return getPropertyObject("task_type").getStringValue();
    }

    public ModelObject get_work_context() throws NotLoadedException
    {
        return getPropertyObject("work_context").getModelObjectValue();
    }

    /**
     * Flag used to determine if the task should be run with Owner privileges. When true, the job owner will have write access to all attachments on the task.
     *
     * @return
     */
    public boolean get_secure_task() throws NotLoadedException
    {
        return getPropertyObject("secure_task").getBoolValue();
    }

    /**
     * The list of tasks that conflict with the current task.
     *
     * @return
     */
    public ModelObject[] get_conflict_tasks() throws NotLoadedException
    {
        return getPropertyObject("conflict_tasks").getModelObjectArrayValue();
    }

    /**
     * The task/parent node.
     *
     * @return
     */
    public String get_location() throws NotLoadedException
    {
        return getPropertyObject("location").getStringValue();
    }

    /**
     * The list of user/group combinations, each specifying a participant who is required to signoff a particular task. Regardless of order, a particular user/group combination will only occur once. One entry in this list contains information for a single participant. Comma separation is replaced with tildes ( ~ ).Note  that this is not set as a property until after a task has started.
     *
     * @return
     */
    public ModelObject[] get_user_all_signoffs() throws NotLoadedException
    {
        return getPropertyObject("user_all_signoffs").getModelObjectArrayValue();
    }

    /**
     * The value for this property is \"true\" if the current user has already completed his or her signoff.
     *
     * @return
     */
    public boolean get_my_signoff_completed() throws NotLoadedException
    {
        return getPropertyObject("my_signoff_completed").getBoolValue();
    }

    /**
     * Valid only for Task templates. Indicates whether the task requires a single or multiple targets for its successful execution.
     *
     * @return
     */
    public int get_num_targets() throws NotLoadedException
    {
        // The value is an int flag for single or multiple targets. Its values are not interpreted
        // in this class.
        return getPropertyObject("num_targets").getIntValue();
    }

    /**
     * Property has_failure_paths
     *
     * @return
     */
    public boolean get_has_failure_paths() throws NotLoadedException
    {
        return getPropertyObject("has_failure_paths").getBoolValue();
    }

    /**
     * The process paths.
     *
     * @return
     */
    public String[] get_process_paths() throws NotLoadedException
    {
        return getPropertyObject("process_paths").getStringArrayValue();
    }

    /**
     * Gets the Sub Processes of the selected Project Management Subtask.
     *
     * @return
     */
    public ModelObject[] get_sub_processes() throws NotLoadedException
    {
        return getPropertyObject("sub_processes").getModelObjectArrayValue();
    }

    /**
     * Parent process objects.
     *
     * @return
     */
    public ModelObject[] get_parent_processes() throws NotLoadedException
    {
        return getPropertyObject("parent_processes").getModelObjectArrayValue();
    }

    /**
     * States of the child processes.
     *
     * @return
     */
    public String[] get_sub_processes_states() throws NotLoadedException
    {
        return getPropertyObject("sub_processes_states").getStringArrayValue();
    }

    /**
     * States of the parent processes.
     *
     * @return
     */
    public String[] get_parent_processes_states() throws NotLoadedException
    {
        return getPropertyObject("parent_processes_states").getStringArrayValue();
    }

    /**
     * The current execution status of the task in relation to the current user.
     *
     * @return
     */
    public int get_fnd0MyTaskExecutionStatus() throws NotLoadedException
    {
        // This is the int status for the current user. get_fnd0TaskExecutionStatus and
        // get_fnd0TaskExecutionStatuses read separate properties.
        return getPropertyObject("fnd0MyTaskExecutionStatus").getIntValue();
    }

    /**
     * Current task execution statuses.
     *
     * @return
     */
    public String[] get_fnd0TaskExecutionStatuses() throws NotLoadedException
    {
        return getPropertyObject("fnd0TaskExecutionStatuses").getStringArrayValue();
    }

    /**
     * Current task execution error messages specific to the current user.
     *
     * @return
     */
    public String[] get_fnd0MyTaskExecutionErrors() throws NotLoadedException
    {
        // These errors are specific to the current user. get_fnd0TaskExecutionErrors reads the
        // general list.
        return getPropertyObject("fnd0MyTaskExecutionErrors").getStringArrayValue();
    }

    /**
     * Workflow task logs.
     *
     * @return
     */
    public ModelObject[] get_fnd0WorkflowTaskLogs() throws NotLoadedException
    {
        return getPropertyObject("fnd0WorkflowTaskLogs").getModelObjectArrayValue();
    }

    /**
     * If user is valid to perform this task.
     *
     * @return
     */
    public boolean get_fnd0IsValidPerformer() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsValidPerformer").getBoolValue();
    }

    /**
     * The assignee of the task.
     *
     * @return
     */
    public ModelObject get_fnd0Assignee() throws NotLoadedException
    {
        return getPropertyObject("fnd0Assignee").getModelObjectValue();
    }

    /**
     * The source target objects of the root task object.
     *
     * @return
     */
    public ModelObject[] get_fnd0RootReplicaTargets() throws NotLoadedException
    {
        return getPropertyObject("fnd0RootReplicaTargets").getModelObjectArrayValue();
    }

    /**
     * This property determines the schedule category of task during Schedule generation.
     *
     * @return
     */
    public int get_fnd0ScheduleCategory() throws NotLoadedException
    {
        return getPropertyObject("fnd0ScheduleCategory").getIntValue();
    }

    /**
     * List containing one EPMTask object referring to the Schedule EPMTask that drives this subprocess task , works only for subprocess and bottom level subtask.
     *
     * @return
     */
    public ModelObject[] get_fnd0RootScheduleTask() throws NotLoadedException
    {
        // The value is read as an array even though the property is described as holding one task,
        // so callers take the first element when present.
        return getPropertyObject("fnd0RootScheduleTask").getModelObjectArrayValue();
    }

    /**
     * This property is used to get the Problem Items from Workflow Process (Only in Change Workflow template).
     *
     * @return
     */
    public ModelObject[] get_fnd0rootCMProblemItems() throws NotLoadedException
    {
        return getPropertyObject("fnd0rootCMProblemItems").getModelObjectArrayValue();
    }

    /**
     * This property is used to get the Impacted Items from Workflow Process (Only in Change Workflow template).
     *
     * @return
     */
    public ModelObject[] get_fnd0rootCMImpactedItems() throws NotLoadedException
    {
        return getPropertyObject("fnd0rootCMImpactedItems").getModelObjectArrayValue();
    }

    /**
     * This property is used to get the Solution Items from Workflow Process (Only in Change Workflow template).
     *
     * @return
     */
    public ModelObject[] get_fnd0rootCMSolutionItems() throws NotLoadedException
    {
        return getPropertyObject("fnd0rootCMSolutionItems").getModelObjectArrayValue();
    }

    /**
     * Whether PKI authentication is required for the task.
     *
     * @return
     */
    public boolean get_fnd0IsPKIAuthRequired() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsPKIAuthRequired").getBoolValue();
    }

    /**
     * The objects in the attachments list that will need to be digitally signed if the fnd0IsPKIAuthRequired property is set to true.
     *
     * @return
     */
    public ModelObject[] get_fnd0ObjectsToDigitallySign() throws NotLoadedException
    {
        // These objects matter when get_fnd0IsPKIAuthRequired returns true. The two properties are
        // read independently, so callers must check both.
        return getPropertyObject("fnd0ObjectsToDigitallySign").getModelObjectArrayValue();
    }

    /**
     * An Alias name for Task object(s).
     *
     * @return
     */
    public String get_fnd0AliasTaskName() throws NotLoadedException
    {
        return getPropertyObject("fnd0AliasTaskName").getStringValue();
    }

    /**
     * The status of the task.
     *
     * @return
     */
    public String get_fnd0Status() throws NotLoadedException
    {
        return getPropertyObject("fnd0Status").getStringValue();
    }

    /**
     * The \'Perform\' form for the given task.
     *
     * @return
     */
    public ModelObject get_fnd0PerformForm() throws NotLoadedException
    {
        return getPropertyObject("fnd0PerformForm").getModelObjectValue();
    }

    /**
     * The execution status of the task.
     *
     * @return
     */
    public int get_fnd0TaskExecutionStatus() throws NotLoadedException
    {
        return getPropertyObject("fnd0TaskExecutionStatus").getIntValue();
    }

    /**
     * Current task execution error messages.
     *
     * @return
     */
    public String[] get_fnd0TaskExecutionErrors() throws NotLoadedException
    {
        return getPropertyObject("fnd0TaskExecutionErrors").getStringArrayValue();
    }

    /**
     * A Path Name for Task object(s).
     *
     * @return
     */
    public String get_fnd0TaskPathName() throws NotLoadedException
    {
        return getPropertyObject("fnd0TaskPathName").getStringValue();
    }

    /**
     * Flag to indicate whether complete confirmation is needed.
     *
     * @return
     */
    public boolean get_fnd0RequireCompleteConfirm() throws NotLoadedException
    {
        return getPropertyObject("fnd0RequireCompleteConfirm").getBoolValue();
    }

    /**
     * The initiator object of root task object.
     *
     * @return
     */
    public POM_system_class get_fnd0WorkflowInitiator() throws NotLoadedException
    {
        // The cast narrows the value to POM_system_class. A null value stays null, and a value of
        // an unrelated class throws ClassCastException.
        return (POM_system_class)getPropertyObject("fnd0WorkflowInitiator").getModelObjectValue();
    }
}
