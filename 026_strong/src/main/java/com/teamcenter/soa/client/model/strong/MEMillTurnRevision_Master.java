/*
 * Form subclass that reads program_id and process_comment as strings and scheduled_time and
 * scheduled_cost as doubles, each by fixed property name through getPropertyObject. The revision
 * masters use the scheduled_ names where the non-revision masters use target_. Each getter
 * declares NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class MEMillTurnRevision_Master extends com.teamcenter.soa.client.model.strong.Form
{
    public MEMillTurnRevision_Master(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
    public String get_program_id() throws NotLoadedException { return getPropertyObject("program_id").getStringValue(); } 
    public String get_process_comment() throws NotLoadedException { return getPropertyObject("process_comment").getStringValue(); } 
    public double get_scheduled_time() throws NotLoadedException { return getPropertyObject("scheduled_time").getDoubleValue(); } 
    public double get_scheduled_cost() throws NotLoadedException { return getPropertyObject("scheduled_cost").getDoubleValue(); } 
}
