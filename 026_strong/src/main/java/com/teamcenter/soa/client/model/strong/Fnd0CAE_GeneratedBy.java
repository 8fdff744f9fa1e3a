package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Relates model results to the business object that generated or references them.
 */
public class Fnd0CAE_GeneratedBy extends ImanRelation
{
    /**
     * This relation type adds nothing beyond ImanRelation and only forwards its arguments.
     */
    public Fnd0CAE_GeneratedBy(Type t, String uid)
    {
        super(t,uid);
    }
}
