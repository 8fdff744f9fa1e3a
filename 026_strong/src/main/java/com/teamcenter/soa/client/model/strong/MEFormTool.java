/*
 * Gives a read-only view of a form tool object's properties, with no state of its own. Each getter
 * names one property for getPropertyObject and converts it with the matching typed accessor.
 * Properties ending in _array come back as a single String, not an array, so any splitting into
 * separate values is left to the caller. nose_no and tool_number are ints, and the angle, length
 * and orientation values are doubles. Every getter declares NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class MEFormTool extends com.teamcenter.soa.client.model.strong.MENXObject
{
    public MEFormTool(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
    public String get_cat_number() throws NotLoadedException { return getPropertyObject("cat_number").getStringValue(); } 
    public double get_init_insert_angle() throws NotLoadedException { return getPropertyObject("init_insert_angle").getDoubleValue(); } 
    public double get_init_edge_length() throws NotLoadedException { return getPropertyObject("init_edge_length").getDoubleValue(); } 
    public String get_nose_angle_array() throws NotLoadedException { return getPropertyObject("nose_angle_array").getStringValue(); } 
    public double get_orientation() throws NotLoadedException { return getPropertyObject("orientation").getDoubleValue(); } 
    public String get_edge_length_array() throws NotLoadedException { return getPropertyObject("edge_length_array").getStringValue(); } 
    public int get_nose_no() throws NotLoadedException { return getPropertyObject("nose_no").getIntValue(); } 
    public String get_nose_radius_array() throws NotLoadedException { return getPropertyObject("nose_radius_array").getStringValue(); } 
    public int get_tool_number() throws NotLoadedException { return getPropertyObject("tool_number").getIntValue(); } 
}
