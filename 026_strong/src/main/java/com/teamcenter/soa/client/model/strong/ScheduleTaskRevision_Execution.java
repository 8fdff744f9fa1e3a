package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This class represents an instance of an ScheduleTaskRevision_Execution object
 * @see ModelObject
 */
public class ScheduleTaskRevision_Execution extends Form
{
    
    public ScheduleTaskRevision_Execution(Type type, String uid)
    {
        // Passes type and uid to Form unchanged. Properties are fetched only by the getters below.
        super(type, uid);
    }

    /**
     * Retrieves the value of the work_complete property.
     *
     * @return the work_complete property value.
     *
     * @throws NotLoadedException
     *          if the property, work_complete, is not loaded
     */
    public int get_work_complete() throws NotLoadedException
    {
        return getPropertyObject("work_complete").getIntValue();
    }

    /**
     * Retrieves the value of the complete_percent property.
     *
     * @return the complete_percent property value.
     *
     * @throws NotLoadedException
     *          if the property, complete_percent, is not loaded
     */
    public double get_complete_percent() throws NotLoadedException
    {
        // This returns a double. Any value the property holds is passed through without range
        // checks here.
        return getPropertyObject("complete_percent").getDoubleValue();
    }

    /**
     * Retrieves the value of the actual_start_date property.
     *
     * @return the actual_start_date property value.
     *
     * @throws NotLoadedException
     *          if the property, actual_start_date, is not loaded
     */
    public Calendar get_actual_start_date() throws NotLoadedException
    {
        return getPropertyObject("actual_start_date").getCalendarValue();
    }

    /**
     * Retrieves the value of the actual_finish_date property.
     *
     * @return the actual_finish_date property value.
     *
     * @throws NotLoadedException
     *          if the property, actual_finish_date, is not loaded
     */
    public Calendar get_actual_finish_date() throws NotLoadedException
    {
        return getPropertyObject("actual_finish_date").getCalendarValue();
    }

    /**
     * Retrieves the value of the status property.
     *
     * @return the status property value.
     *
     * @throws NotLoadedException
     *          if the property, status, is not loaded
     */
    public int get_status() throws NotLoadedException
    {
        // status is an integer property separate from fnd0status, which is read as a String below.
        // The two are not converted into each other.
        return getPropertyObject("status").getIntValue();
    }

    /**
     * Retrieves the value of the approved_work property.
     *
     * @return the approved_work property value.
     *
     * @throws NotLoadedException
     *          if the property, approved_work, is not loaded
     */
    public int get_approved_work() throws NotLoadedException
    {
        return getPropertyObject("approved_work").getIntValue();
    }

    /**
     * Retrieves the value of the work_remaining property.
     *
     * @return the work_remaining property value.
     *
     * @throws NotLoadedException
     *          if the property, work_remaining, is not loaded
     */
    public int get_work_remaining() throws NotLoadedException
    {
        return getPropertyObject("work_remaining").getIntValue();
    }

    /**
     * Retrieves the value of the fnd0status property.
     *
     * @return the fnd0status property value.
     *
     * @throws NotLoadedException
     *          if the property, fnd0status, is not loaded
     */
    public String get_fnd0status() throws NotLoadedException
    {
        // fnd0status is read as a String under its own name, independently of the integer status.
        return getPropertyObject("fnd0status").getStringValue();
    }

    /**
     * Retrieves the value of the fnd0state property.
     *
     * @return the fnd0state property value.
     *
     * @throws NotLoadedException
     *          if the property, fnd0state, is not loaded
     */
    public String get_fnd0state() throws NotLoadedException
    {
        return getPropertyObject("fnd0state").getStringValue();
    }

    /**
     * Retrieves the value of the workflow_process property.
     *
     * @return the workflow_process property value.
     *
     * @throws NotLoadedException
     *          if the property, workflow_process, is not loaded
     */
    public EPMJob get_workflow_process() throws NotLoadedException
    {
        // The cast throws ClassCastException unless the object is an EPMJob. A null reference
        // passes through.
        return (EPMJob)getPropertyObject("workflow_process").getModelObjectValue();
    }
}
