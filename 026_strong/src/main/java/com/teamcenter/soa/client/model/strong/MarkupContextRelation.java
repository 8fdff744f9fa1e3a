package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "MarkupContextRelation".
 */
public class MarkupContextRelation extends ImanRelation
{
    /**
     * Adds no properties of its own beyond ImanRelation.
     */
    public MarkupContextRelation(Type type, String uid)
    {
        super(type, uid);
    }

}
