package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This class models the business object <b>ArroHistoryEntry</b>, the base
 * class of the ARRO history entries.
 */
public class ArroHistoryEntry extends POM_object
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArroHistoryEntry(Type type, String uid)
    {
        // Base for the ARRO history entries; subclasses add their own typed value.
        super(type, uid);
    }
    
    /**
     * Gets property <B>arro</B>.
     */
    public ApprRevRelation get_arro()
        throws NotLoadedException
    {
        // The cast throws ClassCastException if the reference is not an ApprRevRelation.
        return (ApprRevRelation) getPropertyObject("arro").getModelObjectValue();
    }
    
    /**
     * Gets property <B>mod_date</B>.
     */
    public Calendar get_mod_date()
        throws NotLoadedException
    {
        // Throws NotLoadedException if the property was not fetched with the object.
        return getPropertyObject("mod_date").getCalendarValue();
    }
}
