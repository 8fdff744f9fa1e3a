/*
 * Gives typed read access to a drill tool object's properties and keeps no state of its own. Each
 * getter passes one fixed property name to the inherited getPropertyObject and converts the result
 * with getDoubleValue, getIntValue or getStringValue. Every getter declares NotLoadedException, so
 * callers must have the named property available or handle that exception on each call.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class MEDrillTool extends com.teamcenter.soa.client.model.strong.MENXObject
{
    /**
     * The constructor stores nothing here and hands type and uid unchanged to MENXObject.
     */
    public MEDrillTool(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
    public double get_diameter() throws NotLoadedException { return getPropertyObject("diameter").getDoubleValue(); } 
    public int get_tool_number() throws NotLoadedException { return getPropertyObject("tool_number").getIntValue(); } 
    public double get_radius1() throws NotLoadedException { return getPropertyObject("radius1").getDoubleValue(); } 
    public double get_point_angle() throws NotLoadedException { return getPropertyObject("point_angle").getDoubleValue(); } 
    public String get_cat_number() throws NotLoadedException { return getPropertyObject("cat_number").getStringValue(); } 
    public double get_length() throws NotLoadedException { return getPropertyObject("length").getDoubleValue(); } 
    public double get_fl_length() throws NotLoadedException { return getPropertyObject("fl_length").getDoubleValue(); } 
    public double get_z_offset() throws NotLoadedException { return getPropertyObject("z_offset").getDoubleValue(); } 
    public String get_tool_dir() throws NotLoadedException { return getPropertyObject("tool_dir").getStringValue(); } 
    public int get_num_flute() throws NotLoadedException { return getPropertyObject("num_flute").getIntValue(); } 
}
