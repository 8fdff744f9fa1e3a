package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RollupTemplateReference object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RollupTemplateReference object on the server.
 */
public class RollupTemplateReference extends POM_object
{
    /**
     * The type and uid pass unchanged to POM_object.
     */
    public RollupTemplateReference(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public String get_in() throws NotLoadedException
    {
        // The method name mirrors the server property name "in".
        return getPropertyObject("in").getStringValue();
    }
    
    public String get_out() throws NotLoadedException
    {
        // out is a string and is returned unchanged.
        return getPropertyObject("out").getStringValue();
    }
    
    public RollupTemplate get_template() throws NotLoadedException
    {
        // The cast throws if template is not a RollupTemplate.
        return (RollupTemplate)getPropertyObject("template").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
