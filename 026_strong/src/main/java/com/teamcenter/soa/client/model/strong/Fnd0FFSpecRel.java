/*
 * Typed client relation subclass of ImanRelation; it adds no getters or other members.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FFSpecRel extends ImanRelation
{




    
    public Fnd0FFSpecRel(Type type, String uid)
    {
        super(type,uid);
    }
}
