package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Relation type with no extra properties; everything is read through the inherited relation
 * accessors.
 */
public class Fnd0_Symbolic_Link extends ImanRelation
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public Fnd0_Symbolic_Link(Type type, String uid)
    {
        super(type, uid);
    }
}
