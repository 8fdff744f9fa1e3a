/*
 * Exposes an audit definition's attributes, each read by its literal name through the inherited
 * getPropertyObject on every call. Four getters return plain ModelObject references with no cast,
 * one returns a string array and two return primitive ints. Each call may pass NotLoadedException
 * up to its caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>AuditDefinition</b>.
 */
public class AuditDefinition extends POM_object
{
    /**
     * Constructor to provide reference to the created object
     */
    public AuditDefinition(Type type, String uid)
    {
        super(type, uid);
    }
    
    /**
     * Gets property <B>object_type</B>.
     */
    public ModelObject get_object_type()
        throws NotLoadedException
    {
        // No cast is applied, so the caller gets a plain ModelObject and must check its class
        // before narrowing it.
        return getPropertyObject("object_type").getModelObjectValue();
    }
    
    /**
     * Gets property <B>event_type</B>.
     */
    public ModelObject get_event_type()
        throws NotLoadedException
    {
        return getPropertyObject("event_type").getModelObjectValue();
    }
    
    /**
     * Gets property <B>user_log_handler</B>.
     */
    public ModelObject get_user_log_handler()
        throws NotLoadedException
    {
        return getPropertyObject("user_log_handler").getModelObjectValue();
    }
    
    /**
     * Gets property <B>properties</B>.
     */
    public String[] get_properties()
        throws NotLoadedException
    {
        // The array from getStringArrayValue is handed back directly; no copy is made here.
        return getPropertyObject("properties").getStringArrayValue();
    }
    
    /**
     * Gets property <B>archive_storage</B>.
     */
    public ModelObject get_archive_storage()
        throws NotLoadedException
    {
        return getPropertyObject("archive_storage").getModelObjectValue();
    }
    
    /**
     * Gets property <B>days_kept</B>.
     */
    public int get_days_kept()
        throws NotLoadedException
    {
        // days_kept comes back as a primitive int, with no range check in this class.
        return getPropertyObject("days_kept").getIntValue();
    }
    
    /**
     * Gets property <B>storage_type</B>.
     */
    public int get_storage_type()
        throws NotLoadedException
    {
        // storage_type is returned as a bare int; this class maps it to no named values.
        return getPropertyObject("storage_type").getIntValue();
    }
}
