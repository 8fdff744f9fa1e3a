package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Represents a Role object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the Role object on the server.
 */
public class Role extends POM_application_object
{
    /**
     * The type and uid pass unchanged to POM_application_object.
     */
    public Role(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public String get_role_name() throws NotLoadedException
    {
        // role_name and object_name are separate properties, and this class does not keep them in
        // sync.
        return getPropertyObject("role_name").getStringValue();
    }
    
    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }
    
    public int get_data_source() throws NotLoadedException
    {
        // data_source is an int code and is returned without interpretation.
        return getPropertyObject("data_source").getIntValue();
    }
    
    public Calendar get_last_sync_date() throws NotLoadedException
    {
        // Throws NotLoadedException unless this property was loaded.
        return getPropertyObject("last_sync_date").getCalendarValue();
    }
    
    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }
    
    public String get_fnd0export_sites() throws NotLoadedException
    {
        // A single string, not an array, even though the name is plural.
        return getPropertyObject("fnd0export_sites").getStringValue();
    }
    
    public ModelObject[] get_fnd0OrganizationAuditLogs() throws NotLoadedException
    {
        // The audit logs come back as an untyped ModelObject array in the order the server sends
        // them.
        return getPropertyObject("fnd0OrganizationAuditLogs").getModelObjectArrayValue();
    }
    
    public boolean get_is_modifiable() throws NotLoadedException
    {
        // A primitive boolean is returned, so it can never be null.
        return getPropertyObject("is_modifiable").getBoolValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
