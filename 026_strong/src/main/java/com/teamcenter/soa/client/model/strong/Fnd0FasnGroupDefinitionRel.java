/*
 * Typed client relation subclass of ImanRelation for group definitions; it adds no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnGroupDefinitionRel extends ImanRelation
{




    
    public Fnd0FasnGroupDefinitionRel(Type type, String uid)
    {
        super(type,uid);
    }
}
