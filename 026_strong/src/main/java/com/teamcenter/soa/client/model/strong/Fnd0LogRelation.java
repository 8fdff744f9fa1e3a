/*
 * Relation subtype adding nothing beyond forwarding type and uid to ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0LogRelation extends ImanRelation
{
    public Fnd0LogRelation(final Type type, final String uid)
    {
        super(type, uid);
    }
}
