package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    The master object of an allocation map revision.
 */
public class AllocationMapRevMaster extends POM_object
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AllocationMapRevMaster(Type type, String uid)
    {
       // This adds no properties beyond POM_object.
       super(type, uid);
    }

}
