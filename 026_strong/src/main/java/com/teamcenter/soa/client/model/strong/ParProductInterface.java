package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for ParProductInterface.
 */
public class ParProductInterface extends ProductInterface
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public ParProductInterface(Type objType,String uid)
    {
        // Adds no getters; it inherits everything from ProductInterface.
        super(objType,uid);
    }
}
