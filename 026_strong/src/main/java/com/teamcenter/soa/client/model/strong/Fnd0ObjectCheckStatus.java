package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This stores check status information for an Item that has been saved during check out, publish or other operations.
 *
 **/
public class Fnd0ObjectCheckStatus extends POM_object
{
    /**
     * Only forwards type and uid to the persistent base.
     */
    public Fnd0ObjectCheckStatus(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The date when the item was checked out, published, etc.
     * @return Calendar
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public Calendar get_fnd0ObjectCheckStatusDate() throws NotLoadedException
    {
        // The date is returned as a Calendar, or throws if the property was not loaded.
        return getPropertyObject("fnd0ObjectCheckStatusDate").getCalendarValue();        
    }

    /**
     * The status data of the item at the time it was checked out, published, etc.
     * @return String[]
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String[] get_fnd0ObjectCheckStatusData() throws NotLoadedException
    {
        // The status data is a string array whose entry order is kept as stored.
        return getPropertyObject("fnd0ObjectCheckStatusData").getStringArrayValue();        
    }

}
