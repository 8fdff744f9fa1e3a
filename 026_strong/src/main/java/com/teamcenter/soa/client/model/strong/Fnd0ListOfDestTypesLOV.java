/*
 * Typed handle for a dynamic list-of-values type, adding nothing to Fnd0ListOfValuesDynamic.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0ListOfDestTypesLOV extends Fnd0ListOfValuesDynamic
{
    public Fnd0ListOfDestTypesLOV(final Type type, final String uid)
    {
        super(type, uid);
    }
}
