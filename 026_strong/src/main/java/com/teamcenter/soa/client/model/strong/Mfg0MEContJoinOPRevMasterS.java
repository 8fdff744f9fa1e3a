/*
 * Subtype of MEProcessVersionMaster that adds nothing beyond a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Continuous Joining Operation revision
 */    
public class Mfg0MEContJoinOPRevMasterS extends MEProcessVersionMaster
{
    public Mfg0MEContJoinOPRevMasterS(Type type, String uid)
    {
        // Type and uid go directly to the MEProcessVersionMaster constructor.
        super(type, uid);
    }

}
