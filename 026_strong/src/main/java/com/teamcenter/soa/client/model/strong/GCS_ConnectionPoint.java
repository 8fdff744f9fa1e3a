package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Relation type, unrelated to the GCS_CP item hierarchy, with no properties of its own.
 */
public class GCS_ConnectionPoint extends ImanRelation
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GCS_ConnectionPoint(Type type, String uid)
    {
        super(type, uid);
    }
}
