package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The RDV_pre_usage class represents a Teamcenter RDV_pre_usage object.
 *
 */
public class RDV_pre_usage extends ImanRelation
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RDV_pre_usage(Type type, String uid)
    {
        // Adds nothing to ImanRelation, so all property access goes through it.
        super(type, uid);
    }

}
