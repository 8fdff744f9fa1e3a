package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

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
* <br>&nbsp&nbsp&nbsp&nbsptask_attachments
* <br>&nbsp&nbsp&nbsp&nbspapproved_work
* <br>&nbsp&nbsp&nbsp&nbspcomplete_percent
* <br>&nbsp&nbsp&nbsp&nbspactual_start_date
* <br>&nbsp&nbsp&nbsp&nbspactual_finish_date
* <br>&nbsp&nbsp&nbsp&nbspstatus
**/
@SuppressWarnings("unused")
public class TaskExecutionFormInfo extends POM_application_object
{
    /**
     * The constructor forwards to POM_application_object; every getter below throws
     * NotLoadedException if its property was not fetched first.
     */
    public TaskExecutionFormInfo(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "work_complete" property.
    *
    * @return Represents the work completed by performers.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_work_complete()
        throws NotLoadedException
    {
        // The work figure is an int with no unit conversion, while work_remaining is documented in
        // minutes.
        return getPropertyObject("work_complete").getIntValue();
    }

    /**
    * Gets the value of the "complete_percent" property.
    *
    * @return Stores the completed percentage for task.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public double get_complete_percent()
        throws NotLoadedException
    {
        // The completed percentage is the only double value in this class; the other work figures
        // are int.
        return getPropertyObject("complete_percent").getDoubleValue();
    }

    /**
    * Gets the value of the "actual_start_date" property.
    *
    * @return Indicates the actual time for starting a task.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public Calendar get_actual_start_date()
        throws NotLoadedException
    {
        return getPropertyObject("actual_start_date").getCalendarValue();
    }

    /**
    * Gets the value of the "actual_finish_date" property.
    *
    * @return Indicates the actual time for completing a task.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public Calendar get_actual_finish_date()
        throws NotLoadedException
    {
        return getPropertyObject("actual_finish_date").getCalendarValue();
    }

    /**
    * Gets the value of the "status" property.
    *
    * @return An enumerated value that indicates the current status of the task.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_status()
        throws NotLoadedException
    {
        // The status comes back as an enumerated int, while fnd0status holds the task status as a
        // string, so the two are read separately.
        return getPropertyObject("status").getIntValue();
    }

    /**
    * Gets the value of the "approved_work" property.
    *
    * @return Value of the approved work as specified by a task approver.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_approved_work()
        throws NotLoadedException
    {
        return getPropertyObject("approved_work").getIntValue();
    }

    /**
    * Gets the value of the "work_remaining" property.
    *
    * @return Property indicates the amount of work in minutes remaining for this task.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_work_remaining()
        throws NotLoadedException
    {
        return getPropertyObject("work_remaining").getIntValue();
    }

    /**
    * Gets the value of the "fnd0status" property.
    *
    * @return Property holds the Task Status.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_fnd0status()
        throws NotLoadedException
    {
        return getPropertyObject("fnd0status").getStringValue();
    }

    /**
    * Gets the value of the "fnd0state" property.
    *
    * @return Holds the property to indicate the state of the state. Result is based on the localeId present in the preferences. 
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_fnd0state()
        throws NotLoadedException
    {
        // The state text depends on the localeId in the preferences, so callers should not compare
        // it against fixed strings.
        return getPropertyObject("fnd0state").getStringValue();
    }

    /**
    * Gets the value of the "workflow_process" property.
    *
    * @return The workflow process object that stores information/actions 
    * related to workflow.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public EPMJob get_workflow_process()
        throws NotLoadedException
    {
	    // The cast to EPMJob fails with ClassCastException if the referenced object was built as
	    // another type.
	    return (EPMJob)getPropertyObject("workflow_process").getModelObjectValue();
    }


}
