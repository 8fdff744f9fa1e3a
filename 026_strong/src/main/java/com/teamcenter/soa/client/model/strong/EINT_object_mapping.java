/*
 * Relation subtype whose only member forwards type and uid to ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EINT_object_mapping extends ImanRelation
{
    public EINT_object_mapping(Type type, String uid)
    {
        super(type, uid);
    }
}
