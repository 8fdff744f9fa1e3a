/*
 * ImanRelation subtype that only declares a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Linked BOE relation
 */    
public class Mfg0MELinkedBOERel extends ImanRelation
{
    public Mfg0MELinkedBOERel(Type type, String uid)
    {
        // Forwards type and uid unchanged to ImanRelation.
        super(type, uid);
    }

}
