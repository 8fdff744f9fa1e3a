/*
 * Relation type with no members of its own beyond ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEConstraintRel extends ImanRelation
{
    public Mfg0MEConstraintRel(Type type, String uid)
    {
        // Forwards type and uid unchanged to ImanRelation.
        super(type, uid);
    }

}
