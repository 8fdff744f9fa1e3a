/*
 * Reads a space's type code, context date, closed flag and staging space, each through one
 * fixed-name property lookup.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
* This class represents a "space".
*/
public class POM_space extends POM_object
{
    public POM_space(Type type, String uid)
    {
        super(type, uid);
    }

    public int get_type() throws NotLoadedException
    {
        return getPropertyObject("type").getIntValue();
    }
    public Calendar get_context_date() throws NotLoadedException
    {
        return getPropertyObject("context_date").getCalendarValue();
    }
    public boolean get_is_closed() throws NotLoadedException
    {
        return getPropertyObject("is_closed").getBoolValue();
    }
    /**
     * The staging reference is cast to POM_space, so it links one space to another of the same
     * type; a value of another type raises ClassCastException.
     */
    public POM_space get_staging_uid() throws NotLoadedException
    {
        return (POM_space) getPropertyObject("staging_uid").getModelObjectValue();
    }
}
