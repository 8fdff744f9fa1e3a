/*
 * Gives typed read access to two properties of this object, a name string and a linked sequence
 * object, each fetched by a fixed key through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * Model object represents the element of properties necessary for generating unique ids.
 * 
 */

public class ImanNextId extends POM_object
{
    public ImanNextId(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }

    /**
     * The cast to Fnd0Sequence throws ClassCastException if the stored object is of another type.
     */
    public Fnd0Sequence get_fnd0Sequence() throws NotLoadedException
    {
        return (Fnd0Sequence) getPropertyObject("fnd0Sequence").getModelObjectValue();
    }

}
