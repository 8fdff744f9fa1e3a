package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RoleInProjectsOfObject object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RoleInProjectsOfObject object on the server.
 */
public class RoleInProjectsOfObject extends POM_object
{
    /**
     * The type and uid pass unchanged to POM_object.
     */
    public RoleInProjectsOfObject(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public Role get_role_ref() throws NotLoadedException
    {
        // Same lookup as RoleInOwningGroup, and the cast must likewise succeed.
        return (Role)getPropertyObject("role_ref").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
