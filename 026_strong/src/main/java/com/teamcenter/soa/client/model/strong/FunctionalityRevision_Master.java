package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Master form subtype with no properties of its own.
 */
public class FunctionalityRevision_Master extends Fnd0SEBlockRevisionMaster
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public FunctionalityRevision_Master(Type type, String uid)
    {
        super(type, uid);
    }
}
