/*
 * Gives typed getters for a mill tool object's properties. Each passes one fixed name to the
 * inherited getPropertyObject and converts the result with getDoubleValue, getIntValue or
 * getStringValue. tool_number and num_flute are ints, cat_number and tool_dir are strings, and the
 * rest are doubles. It shares property names such as diameter, radius1 and fl_length with
 * MEDrillTool, but neither class extends the other; both sit directly under MENXObject. Each
 * getter declares NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class MEMillTool extends com.teamcenter.soa.client.model.strong.MENXObject
{
    public MEMillTool(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
    public double get_diameter() throws NotLoadedException { return getPropertyObject("diameter").getDoubleValue(); } 
    /**
     * rad_x1 and rad_y1 are read as two independent doubles.
     */
    public double get_rad_x1() throws NotLoadedException { return getPropertyObject("rad_x1").getDoubleValue(); } 
    public int get_tool_number() throws NotLoadedException { return getPropertyObject("tool_number").getIntValue(); } 
    public double get_radius1() throws NotLoadedException { return getPropertyObject("radius1").getDoubleValue(); } 
    public String get_cat_number() throws NotLoadedException { return getPropertyObject("cat_number").getStringValue(); } 
    public double get_length() throws NotLoadedException { return getPropertyObject("length").getDoubleValue(); } 
    public double get_fl_length() throws NotLoadedException { return getPropertyObject("fl_length").getDoubleValue(); } 
    public double get_tip_angle() throws NotLoadedException { return getPropertyObject("tip_angle").getDoubleValue(); } 
    public String get_tool_dir() throws NotLoadedException { return getPropertyObject("tool_dir").getStringValue(); } 
    public double get_rad_y1() throws NotLoadedException { return getPropertyObject("rad_y1").getDoubleValue(); } 
    public int get_num_flute() throws NotLoadedException { return getPropertyObject("num_flute").getIntValue(); } 
    public double get_tap_angle() throws NotLoadedException { return getPropertyObject("tap_angle").getDoubleValue(); } 
}
