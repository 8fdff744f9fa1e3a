/*
 * Wraps a runtime business object and adds one getter that reads Mfg0properties_object as a single
 * ModelObject rather than an array, typed no more narrowly than that.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrConstraint extends RuntimeBusinessObject
{
    public Mfg0BvrConstraint(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject get_Mfg0properties_object() throws NotLoadedException
    {
        return getPropertyObject("Mfg0properties_object").getModelObjectValue();
    }
}
