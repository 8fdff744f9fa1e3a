package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for PrimitiveDataType.
 */
public class PrimitiveDataType extends DataType
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public PrimitiveDataType(Type objType,String uid)
    {
        // Adds no getters; it inherits from DataType.
        super(objType,uid);
    }
}
