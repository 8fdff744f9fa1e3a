package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for PS_optional_parts.
 */
public class PS_optional_parts extends ImanRelation
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public PS_optional_parts(Type objType,String uid)
    {
        // Adds no getters; every property comes from ImanRelation.
        super(objType,uid);
    }
}
