package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * @class CFM_date_info
 *
 */
public class CFM_date_info extends POM_object
{
    /**
     * Constructor CFM_date_info
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFM_date_info(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the String value of the
     * property 'id'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_id() throws NotLoadedException
    {
        // Each accessor loads its own property, so loading one property does not make the others
        // available.
        return getPropertyObject("id").getStringValue();
    }

    /**
     * Get the Calendar value of the
     * property 'auth_date'.
     * @return Calendar
     * @throws NotLoadedException 
     */
    public Calendar get_auth_date() throws NotLoadedException
    {
        // The value is returned as loaded, with no time zone adjustment made here.
        return getPropertyObject("auth_date").getCalendarValue();
    }

    /**
     * Get the Calendar[] value of the
     * property 'eff_date'.
     * @return Calendar[]
     * @throws NotLoadedException 
     */
    public Calendar[] get_eff_date() throws NotLoadedException
    {
        // This is an array of dates, unlike the single auth_date, so callers must handle more than
        // one entry or none.
        return getPropertyObject("eff_date").getCalendarArrayValue();
    }

    /**
     * Get the POM_user value of the
     * property 'auth_user'.
     * @return POM_user
     * @throws NotLoadedException 
     */
    public POM_user get_auth_user() throws NotLoadedException
    {
        // The cast assumes the value is a POM_user. Any other type throws ClassCastException.
        return (POM_user) getPropertyObject("auth_user").getModelObjectValue();
    }

    /**
     * Get the String value of the
     * property 'effectivity_id'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_effectivity_id() throws NotLoadedException
    {
        // Returned as loaded, with no link to id checked here.
        return getPropertyObject("effectivity_id").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'range_text'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_range_text() throws NotLoadedException
    {
        // The text is returned as is. It is not parsed against eff_date here.
        return getPropertyObject("range_text").getStringValue();
    }
}
