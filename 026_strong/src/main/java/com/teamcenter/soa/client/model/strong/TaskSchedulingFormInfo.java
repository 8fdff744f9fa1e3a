package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
* 
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspPOM_object
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspPOM_application_object
* <br>
* <br>Override property HashSet:
* <br>&nbsp&nbsp&nbsptask_attachments
* <br>&nbsp&nbsp&nbspobject_type
* <br>&nbsp&nbsp&nbspfrozen_through
* <br>&nbsp&nbsp&nbspfrozen_duration
* <br>&nbsp&nbsp&nbspfrozen_estimate
* <br>&nbsp&nbsp&nbspfrozen_thru_start
**/
@SuppressWarnings("unused")
public class TaskSchedulingFormInfo extends POM_application_object
{
    /**
     * The constructor forwards to POM_application_object; all of the scheduling values are read
     * lazily through getPropertyObject.
     */
    public TaskSchedulingFormInfo(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "start_date" property.
    *
    * @return Start date used for scheduling task.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public Calendar get_start_date()
        throws NotLoadedException
    {
        // The start date is returned as the Calendar held by the property.
        return getPropertyObject("start_date").getCalendarValue();
    }

    /**
    * Gets the value of the "finish_date" property.
    *
    * @return Finish date used for scheduling task.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public Calendar get_finish_date()
        throws NotLoadedException
    {
        return getPropertyObject("finish_date").getCalendarValue();
    }

    /**
    * Gets the value of the "work_estimate" property.
    *
    * @return Estimate work used for scheduling task.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_work_estimate()
        throws NotLoadedException
    {
        // Work estimate and duration are both plain ints, and this class applies no unit to
        // either.
        return getPropertyObject("work_estimate").getIntValue();
    }

    /**
    * Gets the value of the "duration" property.
    *
    * @return Duration used for scheduling tasks.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_duration()
        throws NotLoadedException
    {
        return getPropertyObject("duration").getIntValue();
    }

    /**
    * Gets the value of the "workflow_trigger_type" property.
    *
    * @return Workflow trigger type used for scheduling tasks.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_workflow_trigger_type()
        throws NotLoadedException
    {
        // The trigger type is an enumerated int that is passed through unchanged.
        return getPropertyObject("workflow_trigger_type").getIntValue();
    }

    /**
    * Every time a new list of new attachments is created, a list of tags is also created pointing at the listed objects.
    * Replacing objects in the list does not actually remove the object but rather replaces the tags. This property will
    * defined the list of tags pointing to the objects.
    *
    * @return 
    * @exception NotLoadedException     If the property has not been loaded.
    **/
    public SchTaskDeliverable[] get_sch_task_deliverable_list()
        throws NotLoadedException
    {
        // The deliverable tags are copied into an array of the list's size, so later edits to the
        // array leave the property list unchanged.
        List<SchTaskDeliverable> tempList = getPropertyObject("sch_task_deliverable_list").getModelObjectListValue();
        return tempList.toArray(new SchTaskDeliverable[tempList.size()]);
    }

    /**
    * The unique code of the Work Breakdown Structure to which the tasks corresponds
    *
    * @return 
    * @exception NotLoadedException     If the property has not been loaded.
    **/
    public String get_wbs_code()
        throws NotLoadedException
    {
        return getPropertyObject("wbs_code").getStringValue();
    }

    /**
    * The list of task deliverable structures after task deliverables are imported.
    *
    * @return 
    * @exception NotLoadedException     If the property has not been loaded.
    **/
    public TaskDeliverable[] get_task_deliverable_taglist()
        throws NotLoadedException
    {
        // The task deliverable structures are copied into a fresh array in the same way.
        List<TaskDeliverable> tempList = getPropertyObject("task_deliverable_taglist").getModelObjectListValue();
        return tempList.toArray(new TaskDeliverable[tempList.size()]);
    }

    /**
    * Pointer to the workflow template that this process is based upon. 
    *
    * @return A workflow template object for the tasks.
    * @exception NotLoadedException     If the property has not been loaded.
    **/
    public EPMTaskTemplate get_workflow_template()
        throws NotLoadedException
    {
	    // The workflow template reference is cast to EPMTaskTemplate.
	    return (EPMTaskTemplate)getPropertyObject("workflow_template").getModelObjectValue();
    }


}
