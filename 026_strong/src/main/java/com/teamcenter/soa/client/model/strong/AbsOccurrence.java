package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
  An <code>AbsOccurrence</code> object contains the template information that defines
  an absolute occurrence.
 */
public class AbsOccurrence extends POM_object
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AbsOccurrence(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass; this class adds only typed
       // getters.
       super(type, uid);
    }

    /**
     * Returns the value of the <code>abs_occ_id</code> property.
     *
     * @return value of the <code>abs_occ_id</code> property.
     */
    public String get_abs_occ_id( ) throws NotLoadedException
    {
        // The value comes back as a String taken directly from the loaded property, and
        // NotLoadedException is thrown if the property was not fetched.
        return getPropertyObject("abs_occ_id").getStringValue();
    }
    
    /**
     * Returns the value of the <code>usage_address</code> property.
     *
     * @return value of the <code>usage_address</code> property.
     */
    public String get_usage_address( ) throws NotLoadedException
    {
        return getPropertyObject("usage_address").getStringValue();
    }
    
    /**
     * Returns the value of the <code>logical_position</code> property.
     *
     * @return value of the <code>logical_position</code> property.
     */
    public String get_logical_position( ) throws NotLoadedException
    {
        return getPropertyObject("logical_position").getStringValue();
    }
    
    /**
     * Returns the value of the <code>last_mod_date</code> property.
     *
     * @return value of the <code>last_mod_date</code> property.
     */
    public Calendar get_last_mod_date( ) throws NotLoadedException
    {
        // The date is returned as the Calendar held by the property object.
        return getPropertyObject("last_mod_date").getCalendarValue();
    }
    
}
