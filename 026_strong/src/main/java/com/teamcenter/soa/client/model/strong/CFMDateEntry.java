package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * @class CFMDateEntry
 *
 */
public class CFMDateEntry extends CFMRuleEntry
{
    /**
     * Constructor CFMDateEntry
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFMDateEntry(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. This class adds only date accessors to the
        // rule entry.
        super(type, uid);
    }

    /**
     * Get the boolean value of the
     * property 'date_today'.
     * @return boolean
     * @throws NotLoadedException 
     */
    public boolean get_date_today() throws NotLoadedException
    {
        // The property name must match the server-side name exactly. If the property was not
        // loaded, this throws rather than returning false.
        return getPropertyObject("date_today").getBoolValue();
    }

    /**
     * Get the Calendar value of the
     * property 'effective_date'.
     * @return Calendar
     * @throws NotLoadedException 
     */
    public Calendar get_effective_date() throws NotLoadedException
    {
        // The value is only as current as the last time the property was loaded.
        return getPropertyObject("effective_date").getCalendarValue();
    }
}
