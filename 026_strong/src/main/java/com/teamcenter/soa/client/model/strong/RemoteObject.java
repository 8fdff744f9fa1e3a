/*
 * Provides typed getters over a RemoteObject's ro_-prefixed properties: tag, parent tag, children,
 * type, class, relation, owning site, display string, replica status and two timestamps. Each
 * method reads one property by name through getPropertyObject and converts it with the matching
 * value accessor. Each getter's return type therefore has to match the stored property's type.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a RemoteObject object.
 */

public class RemoteObject extends RuntimeBusinessObject {

    public RemoteObject(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject get_ro_object_tag() throws NotLoadedException
    {
        return getPropertyObject("ro_object_tag").getModelObjectValue();
    }
    public String get_ro_object_type() throws NotLoadedException
    {
        return getPropertyObject("ro_object_type").getStringValue();
    }
    public int get_ro_owning_site() throws NotLoadedException
    {
        return getPropertyObject("ro_owning_site").getIntValue();
    }
    public java.util.Calendar get_ro_master_lmd() throws NotLoadedException
    {
        // ro_master_lmd and ro_replica_lmd are read separately, and pairing or comparing them is
        // left to callers.
        return getPropertyObject("ro_master_lmd").getCalendarValue();
    }
    public ModelObject get_ro_parent_object_tag() throws NotLoadedException
    {
        return getPropertyObject("ro_parent_object_tag").getModelObjectValue();
    }
    public String get_ro_object_class() throws NotLoadedException
    {
        return getPropertyObject("ro_object_class").getStringValue();
    }
    public String get_ro_object_relation() throws NotLoadedException
    {
        return getPropertyObject("ro_object_relation").getStringValue();
    }
    public java.util.Calendar get_ro_replica_lmd() throws NotLoadedException
    {
        return getPropertyObject("ro_replica_lmd").getCalendarValue();
    }
    public ModelObject[] get_ro_child_objects() throws NotLoadedException
    {
        // The children come back as an untyped ModelObject array, unlike the list getters
        // elsewhere that copy into a typed array.
        return getPropertyObject("ro_child_objects").getModelObjectArrayValue();
    }
    public String get_ro_object_string() throws NotLoadedException
    {
        return getPropertyObject("ro_object_string").getStringValue();
    }
    /**
     * The replica status is a free string here, and no set of allowed values is enforced.
     */
    public String get_ro_replica_status() throws NotLoadedException
    {
        return getPropertyObject("ro_replica_status").getStringValue();
    }

 }
