package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for PrivateContext.
 */
public class PrivateContext extends StructureContext
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public PrivateContext(Type objType,String uid)
    {
        // Adds no getters; it inherits from StructureContext.
        super(objType,uid);
    }
}
