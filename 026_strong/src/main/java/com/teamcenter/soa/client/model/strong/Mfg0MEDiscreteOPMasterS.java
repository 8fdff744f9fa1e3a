/*
 * Subtype of MEProcessMaster that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Discrete operation
 */    
public class Mfg0MEDiscreteOPMasterS extends MEProcessMaster
{
    public Mfg0MEDiscreteOPMasterS(Type type, String uid)
    {
        // Forwards type and uid unchanged to MEProcessMaster.
        super(type, uid);
    }

}
