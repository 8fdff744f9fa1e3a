package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Relation which links an Item to it's Fnd0ObjectCheckStatus object.
 *
 **/
public class Fnd0ObjectCheckStatusRel extends ImanRelation
{
    /**
     * A plain relation type with no properties of its own beyond its parent.
     */
    public Fnd0ObjectCheckStatusRel(Type type, String uid)
    {
        super(type, uid);
    }

}
