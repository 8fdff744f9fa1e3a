package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RouteCurve object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RouteCurve object on the server.
 */
public class RouteCurve extends POM_object
{
    /**
     * The type and uid pass unchanged to POM_object.
     */
    public RouteCurve(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    
    public ModelObject get_context() throws NotLoadedException
    {
        // Returned as ModelObject. Callers must check the type before casting.
        return getPropertyObject("context").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
