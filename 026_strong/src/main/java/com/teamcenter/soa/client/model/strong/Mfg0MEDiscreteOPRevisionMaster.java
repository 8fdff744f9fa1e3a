/*
 * Subtype of MEOPRevision_Master that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Discrete operation revision
 */    
public class Mfg0MEDiscreteOPRevisionMaster extends MEOPRevision_Master
{
    public Mfg0MEDiscreteOPRevisionMaster(Type type, String uid)
    {
        // Forwards type and uid unchanged to MEOPRevision_Master.
        super(type, uid);
    }

}
