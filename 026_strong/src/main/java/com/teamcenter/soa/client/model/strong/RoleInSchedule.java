package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RoleInSchedule object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RoleInSchedule object on the server.
 */
public class RoleInSchedule extends POM_object
{
    /**
     * The type and uid pass unchanged to POM_object.
     */
    public RoleInSchedule(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public int get_privilege_value() throws NotLoadedException
    {
        // privilege_value and privilege_desc are read separately, and this class does not link
        // them.
        return getPropertyObject("privilege_value").getIntValue();
    }
    
    public String get_privilege_desc() throws NotLoadedException
    {
        return getPropertyObject("privilege_desc").getStringValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
