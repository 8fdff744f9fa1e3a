/*
 * MEOPRevision subtype that adds no properties and only forwards construction.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Continuous Join Operation revision
 */    
public class Mfg0MEContJoinOPRevision extends MEOPRevision
{
    public Mfg0MEContJoinOPRevision(Type type, String uid)
    {
        // Type and uid go directly to the MEOPRevision constructor.
        super(type, uid);
    }

}
