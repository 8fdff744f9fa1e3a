/*
 * Subtype of MEOP_Master that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Discrete operation
 */    
public class Mfg0MEDiscreteOPMaster extends MEOP_Master
{
    public Mfg0MEDiscreteOPMaster(Type type, String uid)
    {
        // Forwards type and uid unchanged to MEOP_Master.
        super(type, uid);
    }

}
