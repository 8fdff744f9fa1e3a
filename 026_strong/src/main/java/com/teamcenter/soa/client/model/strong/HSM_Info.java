package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Client representation of the HSM_Info business object.
 *
 */
public class HSM_Info  extends POM_object 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public HSM_Info(Type type, String uid)
    {
        // All state lives in the POM_object base; this class adds only typed getters.
        super(type, uid);

    }
    
    /**
     * Gets the policy_name property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_policy_name() throws NotLoadedException
    {
        String  value = getPropertyObject("policy_name").getStringValue();
        return value;
    }

    /**
     * Gets the migrate_refile property value associated with this object.
     * @return boolean
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public boolean  get_migrate_refile() throws NotLoadedException
    {
        boolean  iVal = getPropertyObject("migrate_refile").getBoolValue();
        return iVal;
    }

    /**
     * Gets the migrate_from_tier property value associated with this object.
     * @return int
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public int  get_migrate_from_tier() throws NotLoadedException
    {
        // The from-tier and to-tier values are read separately, and this code does not check how
        // they relate.
        int  iVal = getPropertyObject("migrate_from_tier").getIntValue();
        return iVal;
    }

    /**
     * Gets the migrate_to_tier property value associated with this object.
     * @return int
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public int  get_migrate_to_tier() throws NotLoadedException
    {
        int  iVal = getPropertyObject("migrate_to_tier").getIntValue();
        return iVal;
    }

    /**
     * Gets the accessed_times property value associated with this object.
     * @return int
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public int  get_accessed_times() throws NotLoadedException
    {
        // The value is a primitive int, and this code does not guard against overflow or negative
        // counts.
        int  iVal = getPropertyObject("accessed_times").getIntValue();
        return iVal;
    }

    /**
     * Gets the last_migrated_date property value associated with this object.
     * @return Calendar
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public Calendar  get_last_migrated_date() throws NotLoadedException
    {
        // A caller that modifies the returned Calendar may change what other readers see.
        Calendar  iVal = getPropertyObject("last_migrated_date").getCalendarValue();
        return iVal;
    }

}
