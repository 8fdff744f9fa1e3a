package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Tee Cutting.
 */ 
public class METTool extends MENXObject
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public METTool(Type type, String uid)
    {
        // Each getter below reads one named property, and every one throws NotLoadedException when
        // that property was not loaded.
        super(type, uid);
    }

    /**
     * Returns the diameter property value as a double value.
     */
    public double get_diameter()
        throws NotLoadedException
    {
        // Lengths and radii come back as doubles; counts and numbers such as tool_number as ints.
        return getPropertyObject("diameter").getDoubleValue();
    }

    /**
     * Returns the tool_number property value as an integer value.
     */
    public int get_tool_number()
        throws NotLoadedException
    {
        return getPropertyObject("tool_number").getIntValue();
    }

    /**
     * Returns the cat_number property value as a string value.
     */
    public String get_cat_number()
        throws NotLoadedException
    {
        // cat_number and tool_dir are returned as strings, so callers parse them themselves if
        // they need other types.
        return getPropertyObject("cat_number").getStringValue();
    }

    /**
     * Returns the length property value as a double value.
     */
    public double get_length()
        throws NotLoadedException
    {
        return getPropertyObject("length").getDoubleValue();
    }

    /**
     * Returns the shank_diam property value as a double value.
     */
    public double get_shank_diam()
        throws NotLoadedException
    {
        return getPropertyObject("shank_diam").getDoubleValue();
    }

    /**
     * Returns the fl_length property value as a double value.
     */
    public double get_fl_length()
        throws NotLoadedException
    {
        return getPropertyObject("fl_length").getDoubleValue();
    }

    /**
     * Returns the tool_dir property value as a string value.
     */
    public String get_tool_dir()
        throws NotLoadedException
    {
        return getPropertyObject("tool_dir").getStringValue();
    }

    /**
     * Returns the upper_rad property value as a double value.
     */
    public double get_upper_rad()
        throws NotLoadedException
    {
        return getPropertyObject("upper_rad").getDoubleValue();
    }

    /**
     * Returns the lower_rad property value as a double value.
     */
    public double get_lower_rad()
        throws NotLoadedException
    {
        return getPropertyObject("lower_rad").getDoubleValue();
    }

    /**
     * Returns the num_flute property value as an integer value.
     */
    public int get_num_flute()
        throws NotLoadedException
    {
        // getIntValue returns a primitive int, so a missing value can never show up as null here.
        return getPropertyObject("num_flute").getIntValue();
    }


}
