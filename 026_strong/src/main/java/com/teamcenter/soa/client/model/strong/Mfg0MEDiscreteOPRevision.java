/*
 * MEOPRevision subtype that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Discrete operation revision
 */    
public class Mfg0MEDiscreteOPRevision extends MEOPRevision
{
    public Mfg0MEDiscreteOPRevision(Type type, String uid)
    {
        // Forwards type and uid unchanged to MEOPRevision.
        super(type, uid);
    }

}
