/*
 * Declares no properties of its own; construction forwards type and uid unchanged to ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EngineeringChange extends ImanRelation
{
    /**
     * Constructor
     */
    public EngineeringChange(Type type, String uid)
    {
        super(type, uid);
    }
}
