package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents a RoleInProject object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RoleInProject object on the server.
 */
public class RoleInProject extends POM_accessor
{
    /**
     * Has no accessors. Properties come only from POM_accessor.
     */
    public RoleInProject(Type type, String uid)
    {
        super(type, uid);
    }

}
