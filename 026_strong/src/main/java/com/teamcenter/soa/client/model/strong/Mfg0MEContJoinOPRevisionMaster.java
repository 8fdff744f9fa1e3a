/*
 * Subtype of MEOPRevision_Master that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Continuous Join Operation revision
 */    
public class Mfg0MEContJoinOPRevisionMaster extends MEOPRevision_Master
{
    public Mfg0MEContJoinOPRevisionMaster(Type type, String uid)
    {
        // Type and uid go directly to the MEOPRevision_Master constructor.
        super(type, uid);
    }

}
