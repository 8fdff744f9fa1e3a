package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Turning.
 */ 
public class METurnTool extends MENXObject
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public METurnTool(Type type, String uid)
    {
        // Like the other tool classes, every getter reads a loaded property and throws
        // NotLoadedException otherwise.
        super(type, uid);
    }

    /**
     * Returns the holder_angle property value as a double value.
     */
    public double get_holder_angle()
        throws NotLoadedException
    {
        return getPropertyObject("holder_angle").getDoubleValue();
    }

    /**
     * Returns the nose_angle property value as a double value.
     */
    public double get_nose_angle()
        throws NotLoadedException
    {
        return getPropertyObject("nose_angle").getDoubleValue();
    }

    /**
     * Returns the thickness_option property value as an integer value.
     */
    public int get_thickness_option()
        throws NotLoadedException
    {
        // thickness_option and relief_angle_option are ints, apart from the double thickness and
        // relief_angle properties.
        return getPropertyObject("thickness_option").getIntValue();
    }

    /**
     * Returns the cut_edge_length property value as a double value.
     */
    public double get_cut_edge_length()
        throws NotLoadedException
    {
        return getPropertyObject("cut_edge_length").getDoubleValue();
    }

    /**
     * Returns the orientation property value as a double value.
     */
    public double get_orientation()
        throws NotLoadedException
    {
        return getPropertyObject("orientation").getDoubleValue();
    }

    /**
     * Returns the relief_angle_option property value as an integer value.
     */
    public int get_relief_angle_option()
        throws NotLoadedException
    {
        return getPropertyObject("relief_angle_option").getIntValue();
    }

    /**
     * Returns the thickness property value as a double value.
     */
    public double get_thickness()
        throws NotLoadedException
    {
        return getPropertyObject("thickness").getDoubleValue();
    }

    /**
     * Returns the nose_rad property value as a double value.
     */
    public double get_nose_rad()
        throws NotLoadedException
    {
        return getPropertyObject("nose_rad").getDoubleValue();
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
     * Returns the holder_width property value as a double value.
     */
    public double get_holder_width()
        throws NotLoadedException
    {
        return getPropertyObject("holder_width").getDoubleValue();
    }

    /**
     * Returns the tracking_point property value as an integer value.
     */
    public int get_tracking_point()
        throws NotLoadedException
    {
        // tracking_point is read as an int; this class does not map its values to anything.
        return getPropertyObject("tracking_point").getIntValue();
    }

    /**
     * Returns the insert_position property value as an integer value.
     */
    public int get_insert_position()
        throws NotLoadedException
    {
        return getPropertyObject("insert_position").getIntValue();
    }

    /**
     * Returns the relief_angle property value as a double value.
     */
    public double get_relief_angle()
        throws NotLoadedException
    {
        return getPropertyObject("relief_angle").getDoubleValue();
    }

    /**
     * Returns the button_diam property value as a double value.
     */
    public double get_button_diam()
        throws NotLoadedException
    {
        return getPropertyObject("button_diam").getDoubleValue();
    }

    /**
     * Returns the tool_number property value as an integer value.
     */
    public int get_tool_number()
        throws NotLoadedException
    {
        // Returns a primitive int, so an unset value cannot appear as null.
        return getPropertyObject("tool_number").getIntValue();
    }


}
