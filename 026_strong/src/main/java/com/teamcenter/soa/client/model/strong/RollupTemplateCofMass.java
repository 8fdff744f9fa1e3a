/*
 * Reads the input and output properties of a RollupTemplateCofMass from the server. Every value
 * except the template link arrives as a string, with one property read per getter through
 * getPropertyObject. The in_ and out_ getters do not depend on each other and hold no state.
 * get_template leads back to the RollupTemplate that these values belong to.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RollupTemplateCofMass object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RollupTemplateCofMass object on the server.
 */
public class RollupTemplateCofMass extends POM_object
{
    public RollupTemplateCofMass(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public String get_in_x() throws NotLoadedException
    {
        // The value is returned as the raw string, and nothing here parses it into a number. Any
        // numeric conversion, including handling of empty text, is left to the caller.
        return getPropertyObject("in_x").getStringValue();
    }
    
    public String get_in_y() throws NotLoadedException
    {
        return getPropertyObject("in_y").getStringValue();
    }
    
    public String get_in_z() throws NotLoadedException
    {
        return getPropertyObject("in_z").getStringValue();
    }
    
    public String get_in_mass() throws NotLoadedException
    {
        return getPropertyObject("in_mass").getStringValue();
    }
    
    public String get_in_tmatrix() throws NotLoadedException
    {
        return getPropertyObject("in_tmatrix").getStringValue();
    }
    
    public String get_in_asserted() throws NotLoadedException
    {
        return getPropertyObject("in_asserted").getStringValue();
    }
    
    /**
     * The out_ getters cover only the x, y and z values; mass, tmatrix and asserted exist on the
     * input side only.
     */
    public String get_out_x() throws NotLoadedException
    {
        return getPropertyObject("out_x").getStringValue();
    }
    
    public String get_out_y() throws NotLoadedException
    {
        return getPropertyObject("out_y").getStringValue();
    }
    
    public String get_out_z() throws NotLoadedException
    {
        return getPropertyObject("out_z").getStringValue();
    }
    
    public RollupTemplate get_template() throws NotLoadedException
    {
        // The result is cast to RollupTemplate. A linked object of another type raises
        // ClassCastException, and a null link passes through unchanged.
        return (RollupTemplate)getPropertyObject("template").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
