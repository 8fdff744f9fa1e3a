package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This is property descriptor inteface object for Pom session.
 */
public class Pom_session extends POM_object
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Pom_session(Type objType,String uid)
    {
        // Only forwards to POM_object.
        super(objType,uid);
    }
    /**
     * Gets the process id property.
     *
     * @return The process id of this attribute.
     */
    public String get_process_id()throws NotLoadedException
    {
        // The process id is read as a string, not as a number.
        return getPropertyObject("process_id").getStringValue();
    }
    /**
     * Gets the user name property.
     *
     * @return The user name of this attribute.
     */
    public String get_user_name()throws NotLoadedException
    {
        return getPropertyObject("user_name").getStringValue();
    }
    /**
     * Gets the login date property.
     *
     * @return The login date of this attribute.
     */
    public Calendar get_login_date()throws NotLoadedException
    {
        // Returned as a Calendar through getCalendarValue.
        return getPropertyObject("login_date").getCalendarValue();
    }
    /**
     * Gets the node name property.
     *
     * @return The node name of this attribute.
     */
    public String get_node_name()throws NotLoadedException
    {
        // Node name is read as a plain string.
        return getPropertyObject("node_name").getStringValue();
    }
}
