package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The stub class representing the Migration_Policy business object.
 */
public class Migration_Policy extends POM_application_object
{

    /**
     * The constructor for the Migration_Policy class.
     * @param type The client data model type of the Migration_Policy.
     * @param uid The UID of the Migration_Policy.
     */
    public Migration_Policy(final Type type, final String uid)
    {
        // Passes type and uid unchanged to POM_application_object; everything else in this class
        // is a read-only property getter.
        super(type, uid);
    }

    /**
     * The property representing the <CODE>policy_name</CODE> property.
     * @return  policy_name
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public String get_policy_name() throws NotLoadedException
    {
        // The key must match the property name exactly; Migration_Distribution instead holds
        // policy names as a string array under policy_names.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("policy_name");
        return temp.getStringValue();
    }

    /**
     * The property representing the <CODE>policy_description</CODE> property.
     * @return  policy_description
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public String get_policy_description() throws NotLoadedException
    {
        // Reads the description as a single string, with no length or content check in this class.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("policy_description");
        return temp.getStringValue();
    }

    /**
     * The property representing the <CODE>is_active</CODE> property.
     * @return  is_active
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public boolean get_is_active() throws NotLoadedException
    {
        // Returns a primitive boolean, so an unset value cannot come back as null.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("is_active");
        return temp.getBoolValue();
    }

    /**
     * The property representing the <CODE>purge_immediately</CODE> property.
     * @return  purge_immediately
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public boolean get_purge_immediately() throws NotLoadedException
    {
        // This has the same key as Migration_Pending; the two values are read on their own and are
        // not kept in step here.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("purge_immediately");
        return temp.getBoolValue();
    }

    /**
     * The property representing the <CODE>low_water_mark</CODE> property.
     * @return  low_water_mark
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int get_low_water_mark() throws NotLoadedException
    {
        // Returns a primitive int; nothing in this class checks that it stays at or below
        // high_water_mark.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("low_water_mark");
        return temp.getIntValue();
    }

    /**
     * The property representing the <CODE>high_water_mark</CODE> property.
     * @return  high_water_mark
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int get_high_water_mark() throws NotLoadedException
    {
        // Returns a primitive int, and nothing in this class checks its order against
        // low_water_mark.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("high_water_mark");
        return temp.getIntValue();
    }

    /**
     * The property representing the <CODE>migrate_checkedout_file</CODE> property.
     * @return  migrate_checkedout_file
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public boolean get_migrate_checkedout_file() throws NotLoadedException
    {
        // This is one of three file-selection flags, each read on its own as a primitive boolean.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("migrate_checkedout_file");
        return temp.getBoolValue();
    }

    /**
     * The property representing the <CODE>migrate_inprocess_file</CODE> property.
     * @return  migrate_inprocess_file
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public boolean get_migrate_inprocess_file() throws NotLoadedException
    {
        // Read on its own as a primitive boolean; this class does not combine it with the other
        // migrate flags.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("migrate_inprocess_file");
        return temp.getBoolValue();
    }

    /**
     * The property representing the <CODE>migrate_remote_file</CODE> property.
     * @return  migrate_remote_file
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public boolean get_migrate_remote_file() throws NotLoadedException
    {
        // Read on its own as a primitive boolean; this class does not combine it with the other
        // migrate flags.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("migrate_remote_file");
        return temp.getBoolValue();
    }

    /**
     * The property representing the <CODE>file_accessed_before</CODE> property.
     * @return  file_accessed_before
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public Calendar get_file_accessed_before() throws NotLoadedException
    {
        // Nothing in this class checks the order between this date and file_accessed_after.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("file_accessed_before");
        return temp.getCalendarValue();
    }

    /**
     * The property representing the <CODE>file_accessed_after</CODE> property.
     * @return  file_accessed_after
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public Calendar get_file_accessed_after() throws NotLoadedException
    {
        // Nothing in this class checks the order between this date and file_accessed_before.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("file_accessed_after");
        return temp.getCalendarValue();
    }

    /**
     * The property representing the <CODE>file_range_from</CODE> property.
     * @return  file_range_from
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int get_file_range_from() throws NotLoadedException
    {
        // This is a bare int; the unit is held apart in file_size_units, and the value is not
        // checked against file_range_to.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("file_range_from");
        return temp.getIntValue();
    }

    /**
     * The property representing the <CODE>file_range_to</CODE> property.
     * @return  file_range_to
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int get_file_range_to() throws NotLoadedException
    {
        // This is a bare int whose unit is held in file_size_units; no check is made that it is at
        // least file_range_from.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("file_range_to");
        return temp.getIntValue();
    }

    /**
     * The property representing the <CODE>file_size_units</CODE> property.
     * @return  file_size_units
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int get_file_size_units() throws NotLoadedException
    {
        // Returned as a raw int code; this class does not map it to a unit or scale the range
        // values by it.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("file_size_units");
        return temp.getIntValue();
    }

    /**
     * The property representing the <CODE>query_tag</CODE> property.
     * @return  query_tag
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ImanQuery get_query_tag() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not an ImanQuery; a null
        // value passes through the cast.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("query_tag");
        return (ImanQuery) temp.getModelObjectValue();
    }

    /**
     * The property representing the <CODE>query_entries</CODE> property.
     * @return  query_entries
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public String[] get_query_entries() throws NotLoadedException
    {
        // Pairing with query_values by index is not checked here, and neither is the length of the
        // two arrays.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("query_entries");
        return temp.getStringArrayValue();
    }

    /**
     * The property representing the <CODE>query_values</CODE> property.
     * @return  query_values
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public String[] get_query_values() throws NotLoadedException
    {
        // These are returned as strings whatever the query field type, and the array length is not
        // compared with query_entries.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("query_values");
        return temp.getStringArrayValue();
    }
}
