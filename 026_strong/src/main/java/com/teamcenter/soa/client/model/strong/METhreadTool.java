package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Thread Mill.
 */ 
public class METhreadTool extends MENXObject
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public METhreadTool(Type type, String uid)
    {
        // Each getter reads one property by its exact name; renaming the string breaks the read at
        // runtime, not at compile time.
        super(type, uid);
    }

    /**
     * Returns the insert_length property value as a double value.
     */
    public double get_insert_length()
        throws NotLoadedException
    {
        // Size, angle and offset values are read as doubles; unloaded properties throw
        // NotLoadedException.
        return getPropertyObject("insert_length").getDoubleValue();
    }

    /**
     * Returns the y_offset property value as a double value.
     */
    public double get_y_offset()
        throws NotLoadedException
    {
        return getPropertyObject("y_offset").getDoubleValue();
    }

    /**
     * Returns the insert_width property value as a double value.
     */
    public double get_insert_width()
        throws NotLoadedException
    {
        return getPropertyObject("insert_width").getDoubleValue();
    }

    /**
     * Returns the right_angle property value as a double value.
     */
    public double get_right_angle()
        throws NotLoadedException
    {
        return getPropertyObject("right_angle").getDoubleValue();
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
     * Returns the x_offset property value as a double value.
     */
    public double get_x_offset()
        throws NotLoadedException
    {
        return getPropertyObject("x_offset").getDoubleValue();
    }

    /**
     * Returns the max_depth property value as a double value.
     */
    public double get_max_depth()
        throws NotLoadedException
    {
        return getPropertyObject("max_depth").getDoubleValue();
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
     * Returns the left_angle property value as a double value.
     */
    public double get_left_angle()
        throws NotLoadedException
    {
        return getPropertyObject("left_angle").getDoubleValue();
    }

    /**
     * Returns the insert_position property value as an integer value.
     */
    public int get_insert_position()
        throws NotLoadedException
    {
        // insert_position and insert_type are read as plain ints; this class does not check their
        // range.
        return getPropertyObject("insert_position").getIntValue();
    }

    /**
     * Returns the insert_type property value as an integer value.
     */
    public int get_insert_type()
        throws NotLoadedException
    {
        return getPropertyObject("insert_type").getIntValue();
    }

    /**
     * Returns the nose_width property value as a double value.
     */
    public double get_nose_width()
        throws NotLoadedException
    {
        return getPropertyObject("nose_width").getDoubleValue();
    }

    /**
     * Returns the tip_offset property value as a double value.
     */
    public double get_tip_offset()
        throws NotLoadedException
    {
        return getPropertyObject("tip_offset").getDoubleValue();
    }

    /**
     * Returns the tool_number property value as an integer value.
     */
    public int get_tool_number()
        throws NotLoadedException
    {
        // Shares the names tool_number and cat_number with the other tool classes, but each class
        // reads them on its own.
        return getPropertyObject("tool_number").getIntValue();
    }


}
