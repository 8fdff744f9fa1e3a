package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Defines the classification member view of an item.
 */
public class Fnd0ClsMemberPart extends ImanRelation
{
    /**
     * The constructor only forwards to ImanRelation.
     */
    public Fnd0ClsMemberPart(Type t, String uid)
    {
        super(t,uid);
    }

}
