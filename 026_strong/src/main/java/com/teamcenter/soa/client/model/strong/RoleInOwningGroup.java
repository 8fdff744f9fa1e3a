package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RoleInOwningGroup object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RoleInOwningGroup object on the server.
 */
public class RoleInOwningGroup extends POM_object
{
    /**
     * The type and uid pass unchanged to POM_object.
     */
    public RoleInOwningGroup(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public Role get_role_ref() throws NotLoadedException
    {
        // The cast throws if role_ref refers to something other than a Role.
        return (Role)getPropertyObject("role_ref").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
