/*
 * Gives typed getters over a groove tool object's properties and keeps no state of its own. Each
 * method passes a fixed property name to the inherited getPropertyObject and converts the result
 * with getDoubleValue or getIntValue. Widths, offsets, radii, angles, depths and diameters are
 * read as doubles, while preset_cutter, right_tp, left_tp, insert_position, insert_type and
 * tool_number are read as ints. The left_ and right_ getters come in matching pairs for x offset,
 * y offset, angle, radius and tp. Every getter declares NotLoadedException, so a caller reading
 * several properties must have each one available or handle the exception on each call.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class MEGrooveTool extends com.teamcenter.soa.client.model.strong.MENXObject
{
    /**
     * The constructor stores nothing here; type and uid go straight to MENXObject.
     */
    public MEGrooveTool(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
    public double get_insert_length() throws NotLoadedException { return getPropertyObject("insert_length").getDoubleValue(); } 
    public double get_right_y_off() throws NotLoadedException { return getPropertyObject("right_y_off").getDoubleValue(); } 
    public double get_insert_width() throws NotLoadedException { return getPropertyObject("insert_width").getDoubleValue(); } 
    public double get_left_y_off() throws NotLoadedException { return getPropertyObject("left_y_off").getDoubleValue(); } 
    /**
     * This is read independently of max_face_diam, and this class sets no ordering between the two
     * values.
     */
    public double get_min_face_diam() throws NotLoadedException { return getPropertyObject("min_face_diam").getDoubleValue(); } 
    public double get_side_angle() throws NotLoadedException { return getPropertyObject("side_angle").getDoubleValue(); } 
    /**
     * This is read as an int, unlike the neighbouring geometry getters, which return doubles.
     */
    public int get_preset_cutter() throws NotLoadedException { return getPropertyObject("preset_cutter").getIntValue(); } 
    public int get_right_tp() throws NotLoadedException { return getPropertyObject("right_tp").getIntValue(); } 
    public double get_max_face_diam() throws NotLoadedException { return getPropertyObject("max_face_diam").getDoubleValue(); } 
    public double get_max_toolreach() throws NotLoadedException { return getPropertyObject("max_toolreach").getDoubleValue(); } 
    public double get_radius() throws NotLoadedException { return getPropertyObject("radius").getDoubleValue(); } 
    public double get_right_angle() throws NotLoadedException { return getPropertyObject("right_angle").getDoubleValue(); } 
    public double get_orientation() throws NotLoadedException { return getPropertyObject("orientation").getDoubleValue(); } 
    public double get_right_x_off() throws NotLoadedException { return getPropertyObject("right_x_off").getDoubleValue(); } 
    public double get_max_depth() throws NotLoadedException { return getPropertyObject("max_depth").getDoubleValue(); } 
    public double get_thickness() throws NotLoadedException { return getPropertyObject("thickness").getDoubleValue(); } 
    public double get_min_boring_diam() throws NotLoadedException { return getPropertyObject("min_boring_diam").getDoubleValue(); } 
    public double get_left_angle() throws NotLoadedException { return getPropertyObject("left_angle").getDoubleValue(); } 
    public double get_tip_angle() throws NotLoadedException { return getPropertyObject("tip_angle").getDoubleValue(); } 
    public double get_left_x_off() throws NotLoadedException { return getPropertyObject("left_x_off").getDoubleValue(); } 
    public int get_left_tp() throws NotLoadedException { return getPropertyObject("left_tp").getIntValue(); } 
    public double get_left_radius() throws NotLoadedException { return getPropertyObject("left_radius").getDoubleValue(); } 
    /**
     * insert_position and insert_type come back as raw ints, and this class gives no meaning to
     * their values.
     */
    public int get_insert_position() throws NotLoadedException { return getPropertyObject("insert_position").getIntValue(); } 
    public int get_insert_type() throws NotLoadedException { return getPropertyObject("insert_type").getIntValue(); } 
    public double get_right_radius() throws NotLoadedException { return getPropertyObject("right_radius").getDoubleValue(); } 
    public double get_nose_width() throws NotLoadedException { return getPropertyObject("nose_width").getDoubleValue(); } 
    public int get_tool_number() throws NotLoadedException { return getPropertyObject("tool_number").getIntValue(); } 
}
