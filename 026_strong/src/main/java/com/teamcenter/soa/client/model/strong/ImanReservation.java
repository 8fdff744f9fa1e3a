/*
 * Gives typed read access to a reservation object's properties: reason, date, change id, state and
 * type codes, and the export directory and file lists. It also reads remote user and group names,
 * and links to a restore object, user, group, remote site and edit context. Each getter looks up
 * its own fixed key through getPropertyObject. Linked objects are cast to their expected classes,
 * and the notification list is copied from a List into a User array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 *
 * Model object represents information related to the reservation process: reason, time stamp, and so on.
 * Inherits from the BO class POM_object.
 * 
 */

public class ImanReservation extends POM_object
{
    public ImanReservation(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    public String get_reason() throws NotLoadedException
    {
        return getPropertyObject("reason").getStringValue();
    }

    public Calendar get_date() throws NotLoadedException
    {
        return getPropertyObject("date").getCalendarValue();
    }

    public String get_change_id() throws NotLoadedException
    {
        return getPropertyObject("change_id").getStringValue();
    }

    public int get_reservation_state() throws NotLoadedException
    {
        return getPropertyObject("reservation_state").getIntValue();
    }

    public int get_reservation_type() throws NotLoadedException
    {
        return getPropertyObject("reservation_type").getIntValue();
    }

    public String get_export_dir_name() throws NotLoadedException
    {
        return getPropertyObject("export_dir_name").getStringValue();
    }

    /**
     * The file-name and time-stamp lists are separate string arrays read by two lookups; nothing
     * here checks that their lengths match.
     */
    public String[] get_exported_fname_list() throws NotLoadedException
    {
        return getPropertyObject("exported_fname_list").getStringArrayValue();
    }

    public String[] get_exported_time_stamp_list() throws NotLoadedException
    {
        return getPropertyObject("exported_time_stamp_list").getStringArrayValue();
    }

    public String get_remote_user() throws NotLoadedException
    {
        return getPropertyObject("remote_user").getStringValue();
    }

    public String get_remote_group() throws NotLoadedException
    {
        return getPropertyObject("remote_group").getStringValue();
    }

    /**
     * Cast to WorkspaceObject; the same ClassCastException rule holds for the User, Group, POMImc
     * and Fnd0EditContext getters below.
     */
    public WorkspaceObject get_object_restore_ptr() throws NotLoadedException
    {
        return (WorkspaceObject) getPropertyObject("object_restore_ptr").getModelObjectValue();
    }

    public boolean get_site_reserved() throws NotLoadedException
    {
        return getPropertyObject("site_reserved").getBoolValue();
    }

    public User get_user_object() throws NotLoadedException
    {
        return (User) getPropertyObject("user_object").getModelObjectValue();
    }

    /**
     * Unlike the single-object getters, this one gets a List from getModelObjectListValue and
     * turns it into a typed array.
     */
    public User[] get_notification_list() throws NotLoadedException
    {
        List tempModelObjects = getPropertyObject("notification_list").getModelObjectListValue();
        // toArray, given a User array of the list's size, fills and returns that array. An element
        // that is not a User raises ArrayStoreException, and an empty list yields a zero-length
        // array.
        return (User[]) tempModelObjects.toArray(new User[tempModelObjects.size()]);
    }

    public Group get_group_object() throws NotLoadedException
    {
        return (Group) getPropertyObject("group_object").getModelObjectValue();
    }

    public POMImc get_remote_site() throws NotLoadedException
    {
        return (POMImc) getPropertyObject("remote_site").getModelObjectValue();
    }

    public Fnd0EditContext get_fnd0EditContext() throws NotLoadedException
    {
        return (Fnd0EditContext) getPropertyObject("fnd0EditContext").getModelObjectValue();
    }

}
