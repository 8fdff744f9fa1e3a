/*
 * Subtype of MEProcessMaster that declares only a pass-through constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Continuous Join Operation
 */    
public class Mfg0MEContJoinOPMasterS extends MEProcessMaster
{
    public Mfg0MEContJoinOPMasterS(Type type, String uid)
    {
        // Type and uid go directly to the MEProcessMaster constructor.
        super(type, uid);
    }

}
