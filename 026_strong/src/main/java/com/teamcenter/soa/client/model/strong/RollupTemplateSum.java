package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RollupTemplateSum object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RollupTemplateSum object on the server.
 */
public class RollupTemplateSum extends POM_object
{
    /**
     * The type and uid pass unchanged to POM_object.
     */
    public RollupTemplateSum(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public String get_in() throws NotLoadedException
    {
        // in and out are strings and are not parsed here.
        return getPropertyObject("in").getStringValue();
    }
    
    public String get_out() throws NotLoadedException
    {
        return getPropertyObject("out").getStringValue();
    }
    
    public String get_in_asserted() throws NotLoadedException
    {
        // A string flag, not a boolean.
        return getPropertyObject("in_asserted").getStringValue();
    }
    
    public RollupTemplate get_template() throws NotLoadedException
    {
        // The cast throws if template is not a RollupTemplate.
        return (RollupTemplate)getPropertyObject("template").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
