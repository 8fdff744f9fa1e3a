/*
 * Relation subtype that only forwards its type and uid to ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EC_solution_item_rel extends ImanRelation
{
    public EC_solution_item_rel(Type type, String uid)
    {
        super(type, uid);
    }
}
