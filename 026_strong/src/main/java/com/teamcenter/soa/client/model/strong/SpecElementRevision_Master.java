package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client-side typed view of a master form; each getter reads one named property and throws
 * NotLoadedException when that property was not loaded.
 */
public class SpecElementRevision_Master extends com.teamcenter.soa.client.model.strong.Form
{
    public SpecElementRevision_Master (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    public String get_project_id()
        throws NotLoadedException
    {
        // The property name string must match the server-side attribute name exactly, or the
        // lookup fails at run time.
        return getPropertyObject("project_id").getStringValue();
    }
    public String get_previous_version_id()
        throws NotLoadedException
    {
        // Holds a version id as plain text, not a reference to a model object.
        return getPropertyObject("previous_version_id").getStringValue();
    }
    public String get_serial_number()
        throws NotLoadedException
    {
        return getPropertyObject("serial_number").getStringValue();
    }
    public String get_item_comment()
        throws NotLoadedException
    {
        return getPropertyObject("item_comment").getStringValue();
    }
    public String get_user_data_1()
        throws NotLoadedException
    {
        return getPropertyObject("user_data_1").getStringValue();
    }
    public String get_user_data_2()
        throws NotLoadedException
    {
        return getPropertyObject("user_data_2").getStringValue();
    }
    public String get_user_data_3()
        throws NotLoadedException
    {
        return getPropertyObject("user_data_3").getStringValue();
    }
}
