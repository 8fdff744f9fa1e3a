package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a ResourcePool object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the ResourcePool object on the server.
 */
public class ResourcePool extends POM_system_class
{
    /**
     * The type and uid pass unchanged to POM_system_class.
     */
    public ResourcePool(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public Role get_role() throws NotLoadedException
    {
        // The cast to Role throws if the server sends another type.
        return (Role)getPropertyObject("role").getModelObjectValue();
    }
    
    public boolean get_all_members() throws NotLoadedException
    {
        // A primitive boolean is returned, so the result can never be null.
        return getPropertyObject("all_members").getBoolValue();
    }
    
    public Group get_group() throws NotLoadedException
    {
        // The cast to Group throws if the server sends another type.
        return (Group)getPropertyObject("group").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
