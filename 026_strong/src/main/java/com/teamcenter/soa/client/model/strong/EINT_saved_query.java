/*
 * Relation subtype that only passes its type and uid on to ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EINT_saved_query extends ImanRelation
{
    public EINT_saved_query(Type type, String uid)
    {
        super(type, uid);
    }
}
