package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed master form with the same getters as the revision master, except that it exposes
 * previous_item_id instead of previous_version_id.
 */
public class SpecElement_Master extends com.teamcenter.soa.client.model.strong.Form
{
    public SpecElement_Master (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    public String get_project_id()
        throws NotLoadedException
    {
        return getPropertyObject("project_id").getStringValue();
    }
    public String get_previous_item_id()
        throws NotLoadedException
    {
        // Unlike the revision master, this form reads previous_item_id.
        return getPropertyObject("previous_item_id").getStringValue();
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
