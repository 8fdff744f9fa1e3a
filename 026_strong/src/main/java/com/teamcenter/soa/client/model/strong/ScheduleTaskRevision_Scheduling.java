package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * This class represents an instance of an ScheduleTaskRevision_Scheduling object
 * @see ModelObject
 */
public class ScheduleTaskRevision_Scheduling extends Form
{
    
    public ScheduleTaskRevision_Scheduling(Type type, String uid)
    {
        // Passes type and uid to Form unchanged. No property is read at construction.
        super(type, uid);
    }

    /**
     * Retrieves the value of the start_date property.
     *
     * @return the start_date property value.
     *
     * @throws NotLoadedException
     *          if the property, start_date, is not loaded
     */
    public Calendar get_start_date() throws NotLoadedException
    {
        // The start and finish dates are two separate properties, and nothing here checks that one
        // precedes the other.
        return getPropertyObject("start_date").getCalendarValue();
    }

    /**
     * Retrieves the value of the finish_date property.
     *
     * @return the finish_date property value.
     *
     * @throws NotLoadedException
     *          if the property, finish_date, is not loaded
     */
    public Calendar get_finish_date() throws NotLoadedException
    {
        return getPropertyObject("finish_date").getCalendarValue();
    }

    /**
     * Retrieves the value of the work_estimate property.
     *
     * @return the work_estimate property value.
     *
     * @throws NotLoadedException
     *          if the property, work_estimate, is not loaded
     */
    public int get_work_estimate() throws NotLoadedException
    {
        return getPropertyObject("work_estimate").getIntValue();
    }

    /**
     * Retrieves the value of the duration property.
     *
     * @return the duration property value.
     *
     * @throws NotLoadedException
     *          if the property, duration, is not loaded
     */
    public int get_duration() throws NotLoadedException
    {
        return getPropertyObject("duration").getIntValue();
    }

    /**
     * Retrieves the value of the workflow_trigger_type property.
     *
     * @return the workflow_trigger_type property value.
     *
     * @throws NotLoadedException
     *          if the property, workflow_trigger_type, is not loaded
     */
    public int get_workflow_trigger_type() throws NotLoadedException
    {
        return getPropertyObject("workflow_trigger_type").getIntValue();
    }

    /**
     * Retrieves the value of the sch_task_deliverable_list property.
     *
     * @return the sch_task_deliverable_list property value.
     *
     * @throws NotLoadedException
     *          if the property, sch_task_deliverable_list, is not loaded
     */
    public SchTaskDeliverable [] get_sch_task_deliverable_list() throws NotLoadedException
    {
        // The deliverable list is copied into a typed array on the next line.
        List<ModelObject> temp =  getPropertyObject("sch_task_deliverable_list").getModelObjectListValue();
        // An element that is not a SchTaskDeliverable makes toArray throw ArrayStoreException.
        return temp.toArray(new SchTaskDeliverable[temp.size()]);
    }

    /**
     * Retrieves the value of the wbs_code property.
     *
     * @return the wbs_code property value.
     *
     * @throws NotLoadedException
     *          if the property, wbs_code, is not loaded
     */
    public String get_wbs_code() throws NotLoadedException
    {
        return getPropertyObject("wbs_code").getStringValue();
    }

    /**
     * Retrieves the value of the task_deliverable_taglist property.
     *
     * @return the task_deliverable_taglist property value.
     *
     * @throws NotLoadedException
     *          if the property, task_deliverable_taglist, is not loaded
     */
    public TaskDeliverable [] get_task_deliverable_taglist() throws NotLoadedException
    {
        // This list is read from task_deliverable_taglist and typed as TaskDeliverable, distinct
        // from sch_task_deliverable_list above.
        List<ModelObject> temp =  getPropertyObject("task_deliverable_taglist").getModelObjectListValue();
        // An element that is not a TaskDeliverable makes toArray throw ArrayStoreException. An
        // empty list gives a zero-length array.
        return temp.toArray(new TaskDeliverable[temp.size()]);
    }

    /**
     * Retrieves the value of the workflow_template property.
     *
     * @return the workflow_template property value.
     *
     * @throws NotLoadedException
     *          if the property, workflow_template, is not loaded
     */
    public EPMTaskTemplate get_workflow_template() throws NotLoadedException
    {
        // The cast throws ClassCastException unless the object is an EPMTaskTemplate. A null
        // reference passes through.
        return (EPMTaskTemplate)getPropertyObject("workflow_template").getModelObjectValue();
    }
}
