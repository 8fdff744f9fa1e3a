/*
 * Reads a date slice's protection settings: the scope as a string and the protect date as a
 * Calendar, each fetched by fixed property name through the inherited getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
* Represents a "POM_dateslice" business object.
*/
public class POM_dateslice extends POM_object
{
    public POM_dateslice(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_protect_scope() throws NotLoadedException
    {
        return getPropertyObject("protect_scope").getStringValue();
    }
    public Calendar get_protect_date() throws NotLoadedException
    {
        return getPropertyObject("protect_date").getCalendarValue();
    }
}
