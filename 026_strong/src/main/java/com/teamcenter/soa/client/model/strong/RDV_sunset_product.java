package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The RDV_sunset_product class represents a Teamcenter RDV_sunset_product object.
 *
 */
public class RDV_sunset_product extends ImanRelation
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RDV_sunset_product(Type type, String uid)
    {
        // Adds nothing to ImanRelation. Every property is read through that parent.
        super(type, uid);
    }

}
