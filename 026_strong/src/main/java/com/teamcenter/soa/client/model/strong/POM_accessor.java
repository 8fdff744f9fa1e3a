/*
 * Reads an accessor's role and group references through the inherited property lookup. The role
 * comes back as a plain ModelObject, while the group is cast to POM_group, so a non-group value
 * raises ClassCastException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* Represents a "POM_accessor" business object.
*/
public class POM_accessor extends POM_system_class
{
    public POM_accessor(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject get_role() throws NotLoadedException
    {
        return getPropertyObject("role").getModelObjectValue();
    }
    public POM_group get_group() throws NotLoadedException
    {
        return (POM_group) getPropertyObject("group").getModelObjectValue();
    }
}
