package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
   A revision of an allocation map.
 */
public class AllocationMapRevision extends ItemRevision
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AllocationMapRevision(Type type, String uid)
    {
       // This adds no properties beyond ItemRevision.
       super(type, uid);
    }

}
