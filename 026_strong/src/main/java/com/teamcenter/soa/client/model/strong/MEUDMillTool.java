package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * UDMill Cutting.
 */ 
public class MEUDMillTool extends MENXObject
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEUDMillTool(Type type, String uid)
    {
        // Every getter reads one loaded property by its exact name and throws NotLoadedException
        // if it is missing.
        super(type, uid);
    }

    /**
     * Returns the segment_no property value as an integer value.
     */
    public int get_segment_no()
        throws NotLoadedException
    {
        return getPropertyObject("segment_no").getIntValue();
    }

    /**
     * Returns the line_length_array property value as a string value.
     */
    public String get_line_length_array()
        throws NotLoadedException
    {
        // The *_array properties come back as single strings, not Java arrays; callers split or
        // parse them themselves.
        return getPropertyObject("line_length_array").getStringValue();
    }

    /**
     * Returns the start_angle_array property value as a string value.
     */
    public String get_start_angle_array()
        throws NotLoadedException
    {
        return getPropertyObject("start_angle_array").getStringValue();
    }

    /**
     * Returns the arc_radius_array property value as a string value.
     */
    public String get_arc_radius_array()
        throws NotLoadedException
    {
        return getPropertyObject("arc_radius_array").getStringValue();
    }

    /**
     * Returns the arc_sweep_array property value as a string value.
     */
    public String get_arc_sweep_array()
        throws NotLoadedException
    {
        return getPropertyObject("arc_sweep_array").getStringValue();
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
        return getPropertyObject("cat_number").getStringValue();
    }

    /**
     * Returns the holder_section_count property value as an integer value.
     */
    public int get_holder_section_count()
        throws NotLoadedException
    {
        // Counts are read as ints; this class does not check them against segment_no or the array
        // strings.
        return getPropertyObject("holder_section_count").getIntValue();
    }

    /**
     * Returns the tracking_points_count property value as an integer value.
     */
    public int get_tracking_points_count()
        throws NotLoadedException
    {
        return getPropertyObject("tracking_points_count").getIntValue();
    }


}
