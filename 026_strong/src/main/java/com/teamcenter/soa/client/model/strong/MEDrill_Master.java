/*
 * Form subclass that reads four properties by fixed name through getPropertyObject: program_id and
 * process_comment as strings, and target_time and target_cost as doubles. Each getter declares
 * NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class MEDrill_Master extends com.teamcenter.soa.client.model.strong.Form
{
    /**
     * Construction only forwards type and uid to Form.
     */
    public MEDrill_Master(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
    public String get_program_id() throws NotLoadedException { return getPropertyObject("program_id").getStringValue(); } 
    public String get_process_comment() throws NotLoadedException { return getPropertyObject("process_comment").getStringValue(); } 
    public double get_target_time() throws NotLoadedException { return getPropertyObject("target_time").getDoubleValue(); } 
    public double get_target_cost() throws NotLoadedException { return getPropertyObject("target_cost").getDoubleValue(); } 
}
