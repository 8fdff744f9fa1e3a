package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Defines the classification part within a classification template.
 */
public class Fnd0ClsTemplatePart extends ImanRelation
{
    /**
     * The constructor only forwards to ImanRelation.
     */
    public Fnd0ClsTemplatePart(Type t, String uid)
    {
        super(t,uid);
    }

}
