/*
 * POM_object subtype reading signoff requirements from loaded properties: a subgroup flag, signoff
 * count and quorum, Role and Group references cast to their types, and role and group names stored
 * as separate strings. Each getter reads one property by a fixed name and lets NotLoadedException
 * propagate. EPMResourceList.get_profiles returns arrays of this type.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class EPMSignoffProfile extends POM_object
{
    public EPMSignoffProfile(Type type, String uid)
    {
        super(type, uid);
    }

    public boolean get_allow_subgroups() throws NotLoadedException
    {
        return getPropertyObject("allow_subgroups").getBoolValue();
    }

    public int get_number_of_signoffs() throws NotLoadedException
    {
        return getPropertyObject("number_of_signoffs").getIntValue();
    }

    public int get_signoff_quorum() throws NotLoadedException
    {
        // Returned as stored; it is not checked against number_of_signoffs here.
        return getPropertyObject("signoff_quorum").getIntValue();
    }

    public Role get_role() throws NotLoadedException
    {
        // The cast throws ClassCastException if the stored object is not a Role; a null value
        // passes through unchanged.
        return (Role) getPropertyObject("role").getModelObjectValue();
    }

    public Group get_group() throws NotLoadedException
    {
        // Same cast rule as get_role, applied to Group.
        return (Group) getPropertyObject("group").getModelObjectValue();
    }

    public String get_role_name() throws NotLoadedException
    {
        // Read from its own property rather than from the Role object, so it needs no Role
        // properties to be loaded.
        return getPropertyObject("role_name").getStringValue();
    }

    public String get_group_name() throws NotLoadedException
    {
        return getPropertyObject("group_name").getStringValue();
    }

}
