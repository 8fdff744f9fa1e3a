/*
 * Form subclass whose getters read program_id and process_comment as strings and target_time and
 * target_cost as doubles. Each getter hands a fixed property name to getPropertyObject, converts
 * the result, and declares NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class MENCMachining_Master extends com.teamcenter.soa.client.model.strong.Form
{
    public MENCMachining_Master(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
    public String get_program_id() throws NotLoadedException { return getPropertyObject("program_id").getStringValue(); } 
    public String get_process_comment() throws NotLoadedException { return getPropertyObject("process_comment").getStringValue(); } 
    public double get_target_time() throws NotLoadedException { return getPropertyObject("target_time").getDoubleValue(); } 
    public double get_target_cost() throws NotLoadedException { return getPropertyObject("target_cost").getDoubleValue(); } 
}
