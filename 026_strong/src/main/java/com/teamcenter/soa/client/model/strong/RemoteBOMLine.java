/*
 * Gives read-only typed access to a RemoteBOMLine's rbl_ properties: object and parent links,
 * child list, replica status, two timestamps, assembly level, class, display string and owning
 * site. Every getter is a single lookup by property name followed by a type conversion. The quoted
 * string, not the method name, selects the property, so renaming a getter does not change what it
 * reads.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a RemoteBOMLine object.
 */

public class RemoteBOMLine extends RuntimeBusinessObject {

    public RemoteBOMLine(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject get_rbl_parent_object_tag() throws NotLoadedException
    {
        return getPropertyObject("rbl_parent_object_tag").getModelObjectValue();
    }
    public String get_rbl_replica_status() throws NotLoadedException
    {
        return getPropertyObject("rbl_replica_status").getStringValue();
    }
    public java.util.Calendar get_rbl_master_lmd() throws NotLoadedException
    {
        // rbl_master_lmd and rbl_replica_lmd come back as separate Calendar objects, and any
        // comparison between them is left to the caller.
        return getPropertyObject("rbl_master_lmd").getCalendarValue();
    }
    public java.util.Calendar get_rbl_replica_lmd() throws NotLoadedException
    {
        return getPropertyObject("rbl_replica_lmd").getCalendarValue();
    }
    public ModelObject get_rbl_object_tag() throws NotLoadedException
    {
        return getPropertyObject("rbl_object_tag").getModelObjectValue();
    }
    public ModelObject[] get_rbl_child_objects() throws NotLoadedException
    {
        return getPropertyObject("rbl_child_objects").getModelObjectArrayValue();
    }
    public String get_rbl_object_string() throws NotLoadedException
    {
        return getPropertyObject("rbl_object_string").getStringValue();
    }
    public int get_rbl_assembly_level() throws NotLoadedException
    {
        // This value is read as a primitive int, so unlike the object getters it has no null
        // result.
        return getPropertyObject("rbl_assembly_level").getIntValue();
    }
    public String get_rbl_object_class() throws NotLoadedException
    {
        return getPropertyObject("rbl_object_class").getStringValue();
    }
    public int get_rbl_owning_site() throws NotLoadedException
    {
        return getPropertyObject("rbl_owning_site").getIntValue();
    }

 }
