/*
 * MEOP subtype that only declares a constructor and adds no properties.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Continuous Join Operation
 */    
public class Mfg0MEContJoinOP extends MEOP
{
    public Mfg0MEContJoinOP(Type type, String uid)
    {
        // Type and uid go directly to the MEOP constructor.
        super(type, uid);
    }

}
