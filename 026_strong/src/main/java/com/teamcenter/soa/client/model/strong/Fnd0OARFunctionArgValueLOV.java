package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Contains recent used argument values list
 *
 **/
public class Fnd0OARFunctionArgValueLOV extends Fnd0ListOfValuesDynamic
{
    /**
     * Adds nothing to the dynamic list of values it extends; it exists so the strong type can be
     * told apart.
     */
    public Fnd0OARFunctionArgValueLOV(Type type, String uid)
    {
        super(type, uid);
    }

}
