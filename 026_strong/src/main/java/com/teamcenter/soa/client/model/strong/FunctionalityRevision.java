package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Revision subtype with no properties of its own.
 */
public class FunctionalityRevision extends Fnd0SEBlockRevision
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public FunctionalityRevision(Type type, String uid)
    {
        super(type, uid);
    }
}
