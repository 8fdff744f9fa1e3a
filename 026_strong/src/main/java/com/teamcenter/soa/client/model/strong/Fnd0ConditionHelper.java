package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Runtime business object that helps in evaluating conditions.
 */
public class Fnd0ConditionHelper extends RuntimeBusinessObject
{
    /**
     * This runtime object adds no properties and only forwards its arguments.
     */
    public Fnd0ConditionHelper(Type t, String uid)
    {
        super(t,uid);
    }

}
