package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for PrivateAppGrp.
 */
public class PrivateAppGrp extends AppearanceGroup
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public PrivateAppGrp(Type objType,String uid)
    {
        // Adds no getters; it inherits from AppearanceGroup.
        super(objType,uid);
    }
}
