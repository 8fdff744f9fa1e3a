/*
 * Subtype of MEOP_Master that declares only a pass-through constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Continuous Join Operation
 */    
public class Mfg0MEContJoinOPMaster extends MEOP_Master
{
    public Mfg0MEContJoinOPMaster(Type type, String uid)
    {
        // Type and uid go directly to the MEOP_Master constructor.
        super(type, uid);
    }

}
