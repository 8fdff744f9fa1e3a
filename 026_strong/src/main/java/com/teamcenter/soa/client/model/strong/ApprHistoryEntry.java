package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This class represents the ApprHistoryEntry BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class ApprHistoryEntry extends POM_object
{
    /**
     * Create an apprhistoryentry object of the specified type with the specified unique id.
     */
    public ApprHistoryEntry(Type type, String uid)
    {
        // Base class for the date and unit-number history entries.
        super(type, uid);
    }

    /**
     * Gets the value of the mod_date property.
     * @return the mod_date property
     * @throws NotLoadedException
     */
    public Calendar get_mod_date() throws NotLoadedException
    {
        // Throws NotLoadedException when mod_date was not fetched.
        return getPropertyObject("mod_date").getCalendarValue();
    }

    /**
     * Gets the value of the appearance property.
     * @return the appearance property
     * @throws NotLoadedException
     */
    public Appearance get_appearance() throws NotLoadedException
    {
        // The cast assumes the appearance reference is an Appearance or null.
        return (Appearance)(getPropertyObject("appearance").getModelObjectValue());
    }

}
