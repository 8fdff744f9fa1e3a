package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Master subtype with no properties of its own.
 */
public class Functionality_Master extends Fnd0SEBlockMaster
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public Functionality_Master(Type type, String uid)
    {
        super(type, uid);
    }
}
