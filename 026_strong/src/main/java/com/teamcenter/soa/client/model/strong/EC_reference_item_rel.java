/*
 * Relation subtype that adds nothing to ImanRelation beyond passing type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EC_reference_item_rel extends ImanRelation
{
    public EC_reference_item_rel(Type type, String uid)
    {
        super(type, uid);
    }
}
