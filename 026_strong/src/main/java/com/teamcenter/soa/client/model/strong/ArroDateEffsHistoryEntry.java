package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This class models the business object <b>ArroDateEffsHistoryEntry</b>.
 */
public class ArroDateEffsHistoryEntry extends ArroHistoryEntry
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArroDateEffsHistoryEntry(Type type, String uid)
    {
        super(type, uid);
    }
    
    /**
     * Gets property <B>date_effectivities</B>.
     */
    public Calendar[] get_date_effectivities()
        throws NotLoadedException
    {
        // Returns the calendar array as read; throws NotLoadedException when the property is
        // absent.
        return getPropertyObject("date_effectivities").getCalendarArrayValue();
    }
}
