/*
 * Reads the input and output properties of a RollupTemplateInertia from the server as strings,
 * plus one link to its RollupTemplate. Each getter performs a single lookup through
 * getPropertyObject followed by getStringValue or getModelObjectValue. The getters keep no state,
 * so they can run in any order, but any of them may throw NotLoadedException when its property has
 * not been fetched.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a RollupTemplateInertia object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RollupTemplateInertia object on the server.
 */
public class RollupTemplateInertia extends POM_object
{
    public RollupTemplateInertia(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public String get_in_ixx() throws NotLoadedException
    {
        // The value is returned as the raw string with no numeric parsing, so any conversion is up
        // to the caller.
        return getPropertyObject("in_ixx").getStringValue();
    }
    
    public String get_in_iyy() throws NotLoadedException
    {
        return getPropertyObject("in_iyy").getStringValue();
    }
    
    public String get_in_izz() throws NotLoadedException
    {
        return getPropertyObject("in_izz").getStringValue();
    }
    
    /**
     * The input side has six i-prefixed entries: ixx, iyy, izz, ixz, iyz and ixy. It also carries
     * mass, tmatrix, asserted and x, y, z.
     */
    public String get_in_ixz() throws NotLoadedException
    {
        return getPropertyObject("in_ixz").getStringValue();
    }
    
    public String get_in_iyz() throws NotLoadedException
    {
        return getPropertyObject("in_iyz").getStringValue();
    }
    
    public String get_in_ixy() throws NotLoadedException
    {
        return getPropertyObject("in_ixy").getStringValue();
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
     * These x, y and z inputs have no out_ counterparts in this class.
     */
    public String get_in_x() throws NotLoadedException
    {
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
    
    /**
     * The output side repeats only the six i-prefixed entries. Each out_ value matches the in_
     * getter with the same suffix, and both are plain strings read independently.
     */
    public String get_out_ixx() throws NotLoadedException
    {
        return getPropertyObject("out_ixx").getStringValue();
    }
    
    public String get_out_iyy() throws NotLoadedException
    {
        return getPropertyObject("out_iyy").getStringValue();
    }
    
    public String get_out_izz() throws NotLoadedException
    {
        return getPropertyObject("out_izz").getStringValue();
    }
    
    public String get_out_ixz() throws NotLoadedException
    {
        return getPropertyObject("out_ixz").getStringValue();
    }
    
    public String get_out_iyz() throws NotLoadedException
    {
        return getPropertyObject("out_iyz").getStringValue();
    }
    
    public String get_out_ixy() throws NotLoadedException
    {
        return getPropertyObject("out_ixy").getStringValue();
    }
    
    public RollupTemplate get_template() throws NotLoadedException
    {
        // The result is cast to RollupTemplate. A linked object of another type raises
        // ClassCastException, and a null link passes through unchanged.
        return (RollupTemplate)getPropertyObject("template").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
