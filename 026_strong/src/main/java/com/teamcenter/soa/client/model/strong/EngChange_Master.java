/*
 * Extends Form with string getters for the project id, previous item id, serial number, item
 * comment and three user data fields, each read by property name through getPropertyObject and
 * passing on any NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class EngChange_Master extends Form {

    public EngChange_Master(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_project_id()
            throws NotLoadedException
    {
        return getPropertyObject("project_id").getStringValue();
    }

    /**
     * previous_item_id is returned as a string and is not resolved to an Item object.
     */
    public String get_previous_item_id()
            throws NotLoadedException
    {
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

    /**
     * user_data_1, user_data_2 and user_data_3 are separate properties with one getter each; none
     * are combined or checked against each other here.
     */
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
