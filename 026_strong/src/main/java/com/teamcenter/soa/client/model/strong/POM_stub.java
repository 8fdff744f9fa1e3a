/*
 * Exposes descriptors of a referenced object. These are its uid, class, id, name, type and
 * description as strings, plus status and text flags, a volume GUID, a relative file path, the
 * owning user id and a definitive data manager reference. Every getter looks up one fixed property
 * name through getPropertyObject and converts it; nothing is cached.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
*  Represents a "POM_stub" business object.
*/
public class POM_stub  extends POM_object
{
    public POM_stub(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_object_uid() throws NotLoadedException
    {
        return getPropertyObject("object_uid").getStringValue();
    }
    public String get_object_class() throws NotLoadedException
    {
        return getPropertyObject("object_class").getStringValue();
    }
    public String get_object_id() throws NotLoadedException
    {
        return getPropertyObject("object_id").getStringValue();
    }
    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }
    public String get_object_type() throws NotLoadedException
    {
        return getPropertyObject("object_type").getStringValue();
    }
    public String get_object_desc() throws NotLoadedException
    {
        return getPropertyObject("object_desc").getStringValue();
    }
    /**
     * The definitive reference is cast to POM_data_manager, so a POM_imc or POMImc instance is
     * accepted as well; another type raises ClassCastException.
     */
    public POM_data_manager get_definitive() throws NotLoadedException
    {
        return (POM_data_manager) getPropertyObject("definitive").getModelObjectValue();
    }
    public int get_status_flag() throws NotLoadedException
    {
        return getPropertyObject("status_flag").getIntValue();
    }
    /**
     * The last-modified time is read as an int, not as a Calendar like the dates elsewhere, so any
     * conversion to a date is up to the caller.
     */
    public int get_time_last_modified() throws NotLoadedException
    {
        return getPropertyObject("time_last_modified").getIntValue();
    }
    public int get_text_flag() throws NotLoadedException
    {
        return getPropertyObject("text_flag").getIntValue();
    }
    public String get_volume_guid() throws NotLoadedException
    {
        return getPropertyObject("volume_guid").getStringValue();
    }
    public String get_relative_file_path() throws NotLoadedException
    {
        return getPropertyObject("relative_file_path").getStringValue();
    }
    public String get_owning_user_id() throws NotLoadedException
    {
        return getPropertyObject("owning_user_id").getStringValue();
    }
}
