package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Stores information about the current and last client session of a user.
 */
public class Fnd0ClientSessionInfo extends POM_object
{
    /**
     * The constructor only forwards to POM_object.
     */
    public Fnd0ClientSessionInfo(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * User id.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0user_id() throws NotLoadedException
    {
        // The user id is returned as stored, with no lookup of a user object.
        return getPropertyObject("fnd0user_id").getStringValue();
    }

    /**
     * IP address of client on current session.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0current_ip() throws NotLoadedException
    {
        // The current and last sessions are kept in parallel properties, one pair for IP addresses
        // and one for start times.
        return getPropertyObject("fnd0current_ip").getStringValue();
    }

    /**
     * IP address of client on last session.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0last_ip() throws NotLoadedException
    {
        return getPropertyObject("fnd0last_ip").getStringValue();
    }

    /**
     * Date and Time when last session have been started.
     * @return 
     * <br><br>Original Type Name: <b>DATETIME</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public Calendar get_fnd0last_start_time() throws NotLoadedException
    {
        // The server DATETIME arrives as a java.util.Calendar, and the time zone handling is left
        // to the value returned.
        return getPropertyObject("fnd0last_start_time").getCalendarValue();
    }

    /**
     * Date and Time when current session have been started.
     * @return 
     * <br><br>Original Type Name: <b>DATETIME</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public Calendar get_fnd0current_start_time() throws NotLoadedException
    {
        // This pairs with fnd0current_ip as the data for the current session.
        return getPropertyObject("fnd0current_start_time").getCalendarValue();
    }
}
