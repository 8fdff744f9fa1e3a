package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Recent Accessor values list for an accessor
 *
 **/
public class Fnd0OARRuleAccessorLOV extends Fnd0ListOfValuesDynamic
{
    /**
     * Adds no members; it exists only as a distinct strong type for the list of values.
     */
    public Fnd0OARRuleAccessorLOV(Type type, String uid)
    {
        super(type, uid);
    }

}
