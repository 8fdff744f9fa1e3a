package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * A task within a schedule.
 */
public  class ScheduleTask extends WorkspaceObject{

    /**
     * Passes type and uid to WorkspaceObject unchanged and reads no property, so every value below
     * is fetched only when its getter is called.
     */
    public ScheduleTask(Type type, String uid) {super(type, uid);}

    /**
    * Returns the value of the item_id property.
    *
    * @return the item_id.
    *
    */
    public String get_item_id() throws NotLoadedException
    {
        // Each getter reads one property by its literal name. The string decides which property is
        // read, not the method name, so the two must be changed together. A getter throws
        // NotLoadedException if its property was not loaded into this object beforehand.
        return getPropertyObject("item_id").getStringValue();
    }

    /**
    * Returns the value of the start_date property.
    *
    * @return the start_date.
    *
    */
    public Calendar get_start_date() throws NotLoadedException
    {
        return getPropertyObject("start_date").getCalendarValue();
    }

    /**
    * Returns the value of the finish_date property.
    *
    * @return the finish_date.
    *
    */
    public Calendar get_finish_date() throws NotLoadedException
    {
        return getPropertyObject("finish_date").getCalendarValue();
    }

    /**
    * Returns the value of the work_estimate property.
    *
    * @return the work_estimate.
    *
    */
    public int get_work_estimate() throws NotLoadedException
    {
        return getPropertyObject("work_estimate").getIntValue();
    }

    /**
    * Returns the value of the duration property.
    *
    * @return the duration.
    *
    */
    public int get_duration() throws NotLoadedException
    {
        // This returns the integer property. get_fnd0DurationString reads a separate string-typed
        // property, and neither value is derived from the other here.
        return getPropertyObject("duration").getIntValue();
    }

    /**
    * Returns the value of the workflow_trigger_type property.
    *
    * @return the workflow_trigger_type.
    *
    */
    public int get_workflow_trigger_type() throws NotLoadedException
    {
        return getPropertyObject("workflow_trigger_type").getIntValue();
    }

    /**
    * Returns the value of the sch_task_deliverable_list property.
    *
    * @return the sch_task_deliverable_list.
    *
    */
    public SchTaskDeliverable [] get_sch_task_deliverable_list() throws NotLoadedException
    {
        // The list value is copied into a typed array on the next line, so callers get
        // SchTaskDeliverable elements without casting each one.
        List<ModelObject> temp =  getPropertyObject("sch_task_deliverable_list").getModelObjectListValue();
        // Because the array is sized to temp.size(), toArray fills it in place and returns it. An
        // empty list gives a zero-length array. An element that is not a SchTaskDeliverable makes
        // toArray throw ArrayStoreException.
        return temp.toArray(new SchTaskDeliverable[temp.size()]);
    }

    /**
    * Returns the value of the wbs_code property.
    *
    * @return the wbs_code.
    *
    */
    public String get_wbs_code() throws NotLoadedException
    {
        return getPropertyObject("wbs_code").getStringValue();
    }

    /**
    * Returns the value of the work_complete property.
    *
    * @return the work_complete.
    *
    */
    public int get_work_complete() throws NotLoadedException
    {
        return getPropertyObject("work_complete").getIntValue();
    }

    /**
    * Returns the value of the complete_percent property.
    *
    * @return the complete_percent.
    *
    */
    public double get_complete_percent() throws NotLoadedException
    {
        // This returns the numeric property. get_fnd0PercentCompleteString reads a different,
        // string-typed property that is not computed from this one.
        return getPropertyObject("complete_percent").getDoubleValue();
    }

    /**
    * Returns the value of the actual_start_date property.
    *
    * @return the actual_start_date.
    *
    */
    public Calendar get_actual_start_date() throws NotLoadedException
    {
        return getPropertyObject("actual_start_date").getCalendarValue();
    }

    /**
    * Returns the value of the actual_finish_date property.
    *
    * @return the actual_finish_date.
    *
    */
    public Calendar get_actual_finish_date() throws NotLoadedException
    {
        return getPropertyObject("actual_finish_date").getCalendarValue();
    }

    /**
    * Returns the value of the approved_work property.
    *
    * @return the approved_work.
    *
    */
    public int get_approved_work() throws NotLoadedException
    {
        return getPropertyObject("approved_work").getIntValue();
    }

    /**
    * Returns the value of the work_remaining property.
    *
    * @return the work_remaining.
    *
    */
    public int get_work_remaining() throws NotLoadedException
    {
        return getPropertyObject("work_remaining").getIntValue();
    }

    /**
    * Returns the value of the fnd0status property.
    *
    * @return the fnd0status.
    *
    */
    public String get_fnd0status() throws NotLoadedException
    {
        return getPropertyObject("fnd0status").getStringValue();
    }

    /**
    * Returns the value of the fnd0state property.
    *
    * @return the fnd0state.
    *
    */
    public String get_fnd0state() throws NotLoadedException
    {
        return getPropertyObject("fnd0state").getStringValue();
    }

    /**
    * Returns the value of the priority property.
    *
    * @return the priority.
    *
    */
    public int get_priority() throws NotLoadedException
    {
        // The integer priority and the string read by get_fnd0PriorityString are two separate
        // properties, each fetched by its own name.
        return getPropertyObject("priority").getIntValue();
    }

    /**
    * Returns the value of the fixed_type property.
    *
    * @return the fixed_type.
    *
    */
    public int get_fixed_type() throws NotLoadedException
    {
        // The integer fixed_type and the string read by get_fnd0FixedTypeString are separate
        // properties, and neither is converted into the other here.
        return getPropertyObject("fixed_type").getIntValue();
    }

    /**
    * Returns the value of the auto_complete property.
    *
    * @return the auto_complete.
    *
    */
    public boolean get_auto_complete() throws NotLoadedException
    {
        return getPropertyObject("auto_complete").getBoolValue();
    }

    /**
    * Returns the value of the task_type property.
    *
    * @return the task_type.
    *
    */
    public int get_task_type() throws NotLoadedException
    {
        // The integer task_type and the string read by get_fnd0TaskTypeString are fetched
        // independently, and either can be loaded without the other.
        return getPropertyObject("task_type").getIntValue();
    }

    /**
    * Returns the value of the constraint property.
    *
    * @return the constraint.
    *
    */
    public int get_constraint() throws NotLoadedException
    {
        // The integer constraint and the string read by get_fnd0ConstraintString are separate
        // properties.
        return getPropertyObject("constraint").getIntValue();
    }

    /**
    * Returns the value of the child_task_taglist property.
    *
    * @return the child_task_taglist.
    *
    */
    public ScheduleTask [] get_child_task_taglist() throws NotLoadedException
    {
        // Child tasks are returned as ScheduleTask, the same class as this one, so callers can
        // walk the hierarchy by calling this getter on each child.
        List<ModelObject> temp =  getPropertyObject("child_task_taglist").getModelObjectListValue();
        // A child object that is not a ScheduleTask makes toArray throw ArrayStoreException. An
        // empty list yields a zero-length array.
        return temp.toArray(new ScheduleTask[temp.size()]);
    }

    /**
    * Returns the value of the privileged_user property.
    *
    * @return the privileged_user.
    *
    */
    public ModelObject get_privileged_user() throws NotLoadedException
    {
        // No cast is applied, so any model object type is returned. Callers must check the type
        // before narrowing it.
        return getPropertyObject("privileged_user").getModelObjectValue();
    }

    /**
    * Returns the value of the ms_integration_link property.
    *
    * @return the ms_integration_link.
    *
    */
    public String get_ms_integration_link() throws NotLoadedException
    {
        return getPropertyObject("ms_integration_link").getStringValue();
    }

    /**
    * Returns the value of the is_baseline property.
    *
    * @return the is_baseline.
    *
    */
    public boolean get_is_baseline() throws NotLoadedException
    {
        return getPropertyObject("is_baseline").getBoolValue();
    }

    /**
    * Returns the value of the baseline_var_cost property.
    *
    * @return the baseline_var_cost.
    *
    */
    public double get_baseline_var_cost() throws NotLoadedException
    {
        return getPropertyObject("baseline_var_cost").getDoubleValue();
    }

    /**
    * Returns the value of the original_task_tag property.
    *
    * @return the original_task_tag.
    *
    */
    public ScheduleTask get_original_task_tag() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not a ScheduleTask. A
        // null reference passes the cast unchanged.
        return (ScheduleTask)getPropertyObject("original_task_tag").getModelObjectValue();
    }

    /**
    * Returns the value of the schedule_tag property.
    *
    * @return the schedule_tag.
    *
    */
    public Schedule get_schedule_tag() throws NotLoadedException
    {
        // The cast to Schedule throws ClassCastException for any other object type, and lets null
        // through.
        return (Schedule)getPropertyObject("schedule_tag").getModelObjectValue();
    }

    /**
    * Returns the value of the bill_code property.
    *
    * @return the bill_code.
    *
    */
    public String get_bill_code() throws NotLoadedException
    {
        return getPropertyObject("bill_code").getStringValue();
    }

    /**
    * Returns the value of the bill_sub_code property.
    *
    * @return the bill_sub_code.
    *
    */
    public String get_bill_sub_code() throws NotLoadedException
    {
        return getPropertyObject("bill_sub_code").getStringValue();
    }

    /**
    * Returns the value of the bill_type property.
    *
    * @return the bill_type.
    *
    */
    public String get_bill_type() throws NotLoadedException
    {
        return getPropertyObject("bill_type").getStringValue();
    }

    /**
    * Returns the value of the billrate_tag property.
    *
    * @return the billrate_tag.
    *
    */
    public BillRate get_billrate_tag() throws NotLoadedException
    {
        // The cast to BillRate throws ClassCastException for any other object type, and lets null
        // through.
        return (BillRate)getPropertyObject("billrate_tag").getModelObjectValue();
    }

    /**
    * Returns the value of the fixed_cost_taglist property.
    *
    * @return the fixed_cost_taglist.
    *
    */
    public SchedulingFixedCost [] get_fixed_cost_taglist() throws NotLoadedException
    {
        List<ModelObject> temp =  getPropertyObject("fixed_cost_taglist").getModelObjectListValue();
        // An element that is not a SchedulingFixedCost makes toArray throw ArrayStoreException.
        return temp.toArray(new SchedulingFixedCost[temp.size()]);
    }

    /**
    * Returns the value of the fnd0IsLegacy property.
    *
    * @return the fnd0IsLegacy.
    *
    */
    public boolean get_fnd0IsLegacy() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsLegacy").getBoolValue();
    }

    /**
    * Returns the value of the fnd0IsSchSummaryTask property.
    *
    * @return the fnd0IsSchSummaryTask.
    *
    */
    public boolean get_fnd0IsSchSummaryTask() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsSchSummaryTask").getBoolValue();
    }

    /**
    * Returns the value of the exec_form_info property.
    *
    * @return the exec_form_info.
    *
    */
    public TaskExecutionFormInfo get_exec_form_info() throws NotLoadedException
    {
        // The three form getters that follow each cast to a different class, so each property must
        // hold an object of exactly that type or a subclass.
        return (TaskExecutionFormInfo)getPropertyObject("exec_form_info").getModelObjectValue();
    }

    /**
    * Returns the value of the sch_form_info property.
    *
    * @return the sch_form_info.
    *
    */
    public TaskSchedulingFormInfo get_sch_form_info() throws NotLoadedException
    {
        return (TaskSchedulingFormInfo)getPropertyObject("sch_form_info").getModelObjectValue();
    }

    /**
    * Returns the value of the cost_form_info property.
    *
    * @return the cost_form_info.
    *
    */
    public SchMgtCostFormStorage get_cost_form_info() throws NotLoadedException
    {
        return (SchMgtCostFormStorage)getPropertyObject("cost_form_info").getModelObjectValue();
    }

    /**
    * Returns the value of the fnd0ParentTask property.
    *
    * @return the fnd0ParentTask.
    *
    */
    public ModelObject get_fnd0ParentTask() throws NotLoadedException
    {
        // Unlike child_task_taglist, the parent is returned untyped, so the caller must check the
        // type before narrowing it.
        return getPropertyObject("fnd0ParentTask").getModelObjectValue();
    }

    /**
    * Returns the value of the fnd0AssignmentNote property.
    *
    * @return the fnd0AssignmentNote.
    *
    */
    public String get_fnd0AssignmentNote() throws NotLoadedException
    {
        return getPropertyObject("fnd0AssignmentNote").getStringValue();
    }

    /**
    * Returns the value of the fnd0ForecastStartDate property.
    *
    * @return the fnd0ForecastStartDate.
    *
    */
    public Calendar get_fnd0ForecastStartDate() throws NotLoadedException
    {
        return getPropertyObject("fnd0ForecastStartDate").getCalendarValue();
    }

    /**
    * Returns the value of the fnd0ForecastEndDate property.
    *
    * @return the fnd0ForecastEndDate.
    *
    */
    public Calendar get_fnd0ForecastEndDate() throws NotLoadedException
    {
        return getPropertyObject("fnd0ForecastEndDate").getCalendarValue();
    }

    /**
    * Returns the value of the fnd0WhatIfMode property.
    *
    * @return the fnd0WhatIfMode.
    *
    */
    public int get_fnd0WhatIfMode() throws NotLoadedException
    {
        return getPropertyObject("fnd0WhatIfMode").getIntValue();
    }

    /**
    * Returns the value of the fnd0HasStructureChanged property.
    *
    * @return the fnd0HasStructureChanged.
    *
    */
    public boolean get_fnd0HasStructureChanged() throws NotLoadedException
    {
        return getPropertyObject("fnd0HasStructureChanged").getBoolValue();
    }

    /**
    * Returns the value of the fnd0WhatIfChildTasks property.
    *
    * @return the fnd0WhatIfChildTasks.
    *
    */
    public ScheduleTask [] get_fnd0WhatIfChildTasks() throws NotLoadedException
    {
        // This list is separate from child_task_taglist and is read by its own property name.
        List<ModelObject> temp =  getPropertyObject("fnd0WhatIfChildTasks").getModelObjectListValue();
        // An element that is not a ScheduleTask makes toArray throw ArrayStoreException.
        return temp.toArray(new ScheduleTask[temp.size()]);
    }

    /**
    * Returns the value of the workflow_template property.
    *
    * @return the workflow_template.
    *
    */
    public EPMTaskTemplate get_workflow_template() throws NotLoadedException
    {
        return (EPMTaskTemplate)getPropertyObject("workflow_template").getModelObjectValue();
    }

    /**
    * Returns the value of the workflow_process property.
    *
    * @return the workflow_process.
    *
    */
    public EPMJob get_workflow_process() throws NotLoadedException
    {
        // The cast to EPMJob throws ClassCastException for any other object type, and lets null
        // through.
        return (EPMJob)getPropertyObject("workflow_process").getModelObjectValue();
    }

    /**
    * Returns the value of the fnd0workflow_owner property.
    *
    * @return the fnd0workflow_owner.
    *
    */
    public User get_fnd0workflow_owner() throws NotLoadedException
    {
        // Unlike privileged_user, this owner is cast to User, so a non-User object here throws
        // ClassCastException.
        return (User)getPropertyObject("fnd0workflow_owner").getModelObjectValue();
    }

    /**
    * Returns the value of the ResourceAssignment property.
    *
    * @return the ResourceAssignment.
    *
    */
    public ModelObject [] get_ResourceAssignment() throws NotLoadedException
    {
        // The array value is returned as it comes back, typed only as ModelObject. This differs
        // from the list-valued getters, which copy into typed arrays.
        return getPropertyObject("ResourceAssignment").getModelObjectArrayValue();
    }

    /**
    * Returns the value of the fnd0ScheduleAuditLogs property.
    *
    * @return the fnd0ScheduleAuditLogs.
    *
    */
    public ModelObject [] get_fnd0ScheduleAuditLogs() throws NotLoadedException
    {
        return getPropertyObject("fnd0ScheduleAuditLogs").getModelObjectArrayValue();
    }

    /**
    * Returns the value of the Fnd0EPMScheduleTask property.
    *
    * @return the Fnd0EPMScheduleTask.
    *
    */
    public ModelObject [] get_Fnd0EPMScheduleTask() throws NotLoadedException
    {
        return getPropertyObject("Fnd0EPMScheduleTask").getModelObjectArrayValue();
    }

    /**
    * Returns the value of the fnd0MyTaskExecutionStatus property.
    *
    * @return the fnd0MyTaskExecutionStatus.
    *
    */
    public int get_fnd0MyTaskExecutionStatus() throws NotLoadedException
    {
        return getPropertyObject("fnd0MyTaskExecutionStatus").getIntValue();
    }

    /**
    * Returns the value of the fnd0TaskExecutionStatuses property.
    *
    * @return the fnd0TaskExecutionStatuses.
    *
    */
    public String [] get_fnd0TaskExecutionStatuses() throws NotLoadedException
    {
        // This returns a String array, not a single value. Its order is whatever the property
        // value holds.
        return getPropertyObject("fnd0TaskExecutionStatuses").getStringArrayValue();
    }

    /**
    * Returns the value of the fnd0MyTaskExecutionErrors property.
    *
    * @return the fnd0MyTaskExecutionErrors.
    *
    */
    public String [] get_fnd0MyTaskExecutionErrors() throws NotLoadedException
    {
        return getPropertyObject("fnd0MyTaskExecutionErrors").getStringArrayValue();
    }

    /**
    * Returns the value of the fnd0sch_notification_count property.
    *
    * @return the fnd0sch_notification_count.
    *
    */
    public int get_fnd0sch_notification_count() throws NotLoadedException
    {
        return getPropertyObject("fnd0sch_notification_count").getIntValue();
    }

    /**
    * Returns the value of the fnd0sch_subscription_count property.
    *
    * @return the fnd0sch_subscription_count.
    *
    */
    public int get_fnd0sch_subscription_count() throws NotLoadedException
    {
        return getPropertyObject("fnd0sch_subscription_count").getIntValue();
    }

    /**
    * Returns the value of the fnd0Qualifications property.
    *
    * @return the fnd0Qualifications.
    *
    */
    public ModelObject [] get_fnd0Qualifications() throws NotLoadedException
    {
        return getPropertyObject("fnd0Qualifications").getModelObjectArrayValue();
    }

    /**
    * Returns the value of the fnd0TaskTypeString property.
    *
    * @return the fnd0TaskTypeString.
    *
    */
    public String get_fnd0TaskTypeString() throws NotLoadedException
    {
        return getPropertyObject("fnd0TaskTypeString").getStringValue();
    }

    /**
    * Returns the value of the fnd0PriorityString property.
    *
    * @return the fnd0PriorityString.
    *
    */
    public String get_fnd0PriorityString() throws NotLoadedException
    {
        return getPropertyObject("fnd0PriorityString").getStringValue();
    }

    /**
    * Returns the value of the fnd0PercentCompleteString property.
    *
    * @return the fnd0PercentCompleteString.
    *
    */
    public String get_fnd0PercentCompleteString() throws NotLoadedException
    {
        return getPropertyObject("fnd0PercentCompleteString").getStringValue();
    }

    /**
    * Returns the value of the fnd0StartDateVariance property.
    *
    * @return the fnd0StartDateVariance.
    *
    */
    public String get_fnd0StartDateVariance() throws NotLoadedException
    {
        // The variance and day-count values from here to get_fnd0DaysUntilFinish are returned as
        // String. A caller needing arithmetic must parse them itself.
        return getPropertyObject("fnd0StartDateVariance").getStringValue();
    }

    /**
    * Returns the value of the fnd0DaysLateStart property.
    *
    * @return the fnd0DaysLateStart.
    *
    */
    public String get_fnd0DaysLateStart() throws NotLoadedException
    {
        return getPropertyObject("fnd0DaysLateStart").getStringValue();
    }

    /**
    * Returns the value of the fnd0DaysLateFinish property.
    *
    * @return the fnd0DaysLateFinish.
    *
    */
    public String get_fnd0DaysLateFinish() throws NotLoadedException
    {
        return getPropertyObject("fnd0DaysLateFinish").getStringValue();
    }

    /**
    * Returns the value of the fnd0DaysUntilStart property.
    *
    * @return the fnd0DaysUntilStart.
    *
    */
    public String get_fnd0DaysUntilStart() throws NotLoadedException
    {
        return getPropertyObject("fnd0DaysUntilStart").getStringValue();
    }

    /**
    * Returns the value of the fnd0DaysUntilFinish property.
    *
    * @return the fnd0DaysUntilFinish.
    *
    */
    public String get_fnd0DaysUntilFinish() throws NotLoadedException
    {
        return getPropertyObject("fnd0DaysUntilFinish").getStringValue();
    }

    /**
    * Returns the value of the fnd0WorkEffortString property.
    *
    * @return the fnd0WorkEffortString.
    *
    */
    public String get_fnd0WorkEffortString() throws NotLoadedException
    {
        return getPropertyObject("fnd0WorkEffortString").getStringValue();
    }

    /**
    * Returns the value of the fnd0WorkCompleteString property.
    *
    * @return the fnd0WorkCompleteString.
    *
    */
    public String get_fnd0WorkCompleteString() throws NotLoadedException
    {
        return getPropertyObject("fnd0WorkCompleteString").getStringValue();
    }

    /**
    * Returns the value of the fnd0FixedTypeString property.
    *
    * @return the fnd0FixedTypeString.
    *
    */
    public String get_fnd0FixedTypeString() throws NotLoadedException
    {
        return getPropertyObject("fnd0FixedTypeString").getStringValue();
    }

    /**
    * Returns the value of the fnd0ConstraintString property.
    *
    * @return the fnd0ConstraintString.
    *
    */
    public String get_fnd0ConstraintString() throws NotLoadedException
    {
        return getPropertyObject("fnd0ConstraintString").getStringValue();
    }

    /**
    * Returns the value of the fnd0DurationString property.
    *
    * @return the fnd0DurationString.
    *
    */
    public String get_fnd0DurationString() throws NotLoadedException
    {
        return getPropertyObject("fnd0DurationString").getStringValue();
    }

    /**
    * Returns the value of the IMAN_reference property.
    *
    * @return the IMAN_reference.
    *
    */
    public ModelObject [] get_IMAN_reference() throws NotLoadedException
    {
        return getPropertyObject("IMAN_reference").getModelObjectArrayValue();
    }

    /**
    * Returns the value of the fnd0WhatIfData property.
    *
    * @return the fnd0WhatIfData.
    *
    */
    public Fnd0NameValue [] get_fnd0WhatIfData() throws NotLoadedException
    {
        List<ModelObject> temp =  getPropertyObject("fnd0WhatIfData").getModelObjectListValue();
        // An element that is not a Fnd0NameValue makes toArray throw ArrayStoreException. An empty
        // list gives a zero-length array.
        return temp.toArray(new Fnd0NameValue[temp.size()]);
    }
}
