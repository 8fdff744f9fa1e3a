package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Class PropertyDescriptor
 * Container for a property with a descriptor.
 *
 */
public class PropertyDescriptor extends RuntimeBusinessObject
{
    /**
     * Exposes no accessors beyond those of RuntimeBusinessObject.
     */
    public PropertyDescriptor(Type type, String uid)
    {
        super(type, uid);
    }
}
