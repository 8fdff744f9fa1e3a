package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RollupTemplate object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RollupTemplate object on the server.
 */
public class RollupTemplate extends POM_object
{
    /**
     * The type and uid pass unchanged to POM_object.
     */
    public RollupTemplate(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    
    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }
    
    public String get_delimiter() throws NotLoadedException
    {
        // delimiter is returned as a raw string, and nothing here limits it to one character.
        return getPropertyObject("delimiter").getStringValue();
    }
    
    public String get_scope_context() throws NotLoadedException
    {
        // scope_context is a string and scope is an int, and the two are read independently.
        return getPropertyObject("scope_context").getStringValue();
    }
    
    public int get_scope() throws NotLoadedException
    {
        return getPropertyObject("scope").getIntValue();
    }
    
    public boolean get_lock_flag() throws NotLoadedException
    {
        // A primitive boolean is returned, so it can never be null.
        return getPropertyObject("lock_flag").getBoolValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
