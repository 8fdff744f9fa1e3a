package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This class represents the ApprHistoryDateEntry BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class ApprHistoryDateEntry extends ApprHistoryEntry
{
    /**
     * Create an apprhistorydateentry object of the specified type with the specified unique id.
     */
    public ApprHistoryDateEntry(Type type, String uid)
    {
        // Adds date bounds to the mod_date and appearance properties inherited from
        // ApprHistoryEntry.
        super(type, uid);
    }

    /**
     * Gets the value of the in_date property.
     * @return the in_date property
     * @throws NotLoadedException
     */
    public Calendar get_in_date() throws NotLoadedException
    {
        // in_date and out_date are read separately, with no check that in_date comes before
        // out_date.
        return getPropertyObject("in_date").getCalendarValue();
    }

    /**
     * Gets the value of the out_date property.
     * @return the out_date property
     * @throws NotLoadedException
     */
    public Calendar get_out_date() throws NotLoadedException
    {
        return getPropertyObject("out_date").getCalendarValue();
    }

}
