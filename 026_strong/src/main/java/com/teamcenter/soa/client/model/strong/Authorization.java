package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Extends Folder, so the folder accessors also apply. The getters here read status values, dates
 * and linked objects by property name.
 */
@SuppressWarnings("unused")
public class Authorization extends Folder 
{
    public Authorization(Type type,String uid)
    {
        super(type, uid);
    }

    public String get_release_number() throws NotLoadedException
    {
        return getPropertyObject("release_number").getStringValue();
    }

    /**
     * Status is a plain int. This class maps no values to names, and the same holds for
     * get_previous_status.
     */
    public int get_current_status() throws NotLoadedException
    {
        return getPropertyObject("current_status").getIntValue();
    }

    public int get_previous_status() throws NotLoadedException
    {
        return getPropertyObject("previous_status").getIntValue();
    }

    /**
     * The Calendar comes straight from the property, and no time zone conversion happens here.
     */
    public Calendar get_date_of_current_status() throws NotLoadedException
    {
        return getPropertyObject("date_of_current_status").getCalendarValue();
    }

    /**
     * The cast throws ClassCastException if the property holds an object that is not a TaskType.
     * The same applies to every typed getter below.
     */
    public TaskType get_task_type() throws NotLoadedException
    {
        return (TaskType)getPropertyObject("task_type").getModelObjectValue();
    }

    public Form get_task_form() throws NotLoadedException
    {
        return (Form)getPropertyObject("task_form").getModelObjectValue();
    }

    public DistributionList get_notification_list() throws NotLoadedException
    {
        return (DistributionList)getPropertyObject("notification_list").getModelObjectValue();
    }

    public Folder get_target_folder() throws NotLoadedException
    {
        return (Folder)getPropertyObject("target_folder").getModelObjectValue();
    }

    public Folder get_reference_folder() throws NotLoadedException
    {
        return (Folder)getPropertyObject("reference_folder").getModelObjectValue();
    }

    public ReleaseStatus get_release_status() throws NotLoadedException
    {
        return (ReleaseStatus)getPropertyObject("release_status").getModelObjectValue();
    }

    public Calendar get_date_submitted() throws NotLoadedException
    {
        return getPropertyObject("date_submitted").getCalendarValue();
    }

    public User get_submitted_by() throws NotLoadedException
    {
        return (User)getPropertyObject("submitted_by").getModelObjectValue();
    }
}
