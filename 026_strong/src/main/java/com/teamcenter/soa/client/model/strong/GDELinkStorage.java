package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Storage type with no properties of its own.
 */
public class GDELinkStorage extends POM_object
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GDELinkStorage(Type type, String uid)
    {
        super(type, uid);
    }
}
