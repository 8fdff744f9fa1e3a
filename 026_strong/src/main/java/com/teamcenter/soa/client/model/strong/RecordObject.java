package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The RecordObject class represents a Teamcenter RecordObject object.
 *
 */
public class RecordObject extends POM_application_object
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RecordObject(Type type, String uid)
    {
        // Type and uid go to POM_application_object unchanged, and no state is kept here.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>object_uid</em> property.
     *
     * @return the <em>object_uid</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_object_uid() throws NotLoadedException
    {
        // object_uid and master_uid are plain strings, unlike ref_object, which comes back as a
        // ModelObject.
        return getPropertyObject("object_uid").getStringValue();
    }

    /**
     * Gets the value of the <em>master_uid</em> property.
     *
     * @return the <em>master_uid</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_master_uid() throws NotLoadedException
    {
        return getPropertyObject("master_uid").getStringValue();
    }

    /**
     * Gets the value of the <em>last_processed</em> property.
     *
     * @return the <em>last_processed</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public Calendar get_last_processed() throws NotLoadedException
    {
        // last_processed is a Calendar read on its own, separate from the other properties.
        return getPropertyObject("last_processed").getCalendarValue();
    }

    /**
     * Gets the value of the <em>ref_object</em> property.
     *
     * @return the <em>ref_object</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public ModelObject get_ref_object() throws NotLoadedException
    {
        // Returned uncast, so the caller chooses which strong type to test for.
        return getPropertyObject("ref_object").getModelObjectValue();
    }

    /**
     * Gets the value of the <em>checked_out</em> property.
     *
     * @return the <em>checked_out</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public boolean get_checked_out() throws NotLoadedException
    {
        // Read as a primitive boolean, so callers never see null here.
        return getPropertyObject("checked_out").getBoolValue();
    }

}
