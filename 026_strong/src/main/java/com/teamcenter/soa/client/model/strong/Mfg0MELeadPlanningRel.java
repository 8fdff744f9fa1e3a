/*
 * ImanRelation subtype that only declares a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Lead planning relation
 */    
public class Mfg0MELeadPlanningRel extends ImanRelation
{
    public Mfg0MELeadPlanningRel(Type type, String uid)
    {
        // Forwards type and uid unchanged to ImanRelation.
        super(type, uid);
    }

}
