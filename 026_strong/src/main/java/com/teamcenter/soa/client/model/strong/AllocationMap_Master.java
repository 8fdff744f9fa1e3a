package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
   Master form of an allocation map.
 */
public class AllocationMap_Master extends Form
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AllocationMap_Master(Type type, String uid)
    {
       // This adds no properties beyond Form.
       super(type, uid);
    }

}
