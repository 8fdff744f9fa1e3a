package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Subtype with no properties of its own.
 */
public class Functionality extends Fnd0SEBlock
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public Functionality(Type type, String uid)
    {
        super(type, uid);
    }
}
