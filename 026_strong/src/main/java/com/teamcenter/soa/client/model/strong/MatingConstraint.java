package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "MatingConstraint".
 */
public class MatingConstraint extends ProductRelation
{
    /**
     * Adds no properties of its own beyond ProductRelation.
     */
    public MatingConstraint(Type type, String uid)
    {
        super(type, uid);
    }

}
