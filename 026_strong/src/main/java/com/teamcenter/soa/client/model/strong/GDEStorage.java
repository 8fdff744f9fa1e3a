package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class GDEStorage extends POM_object
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GDEStorage(Type type, String uid)
    {
        super(type, uid);
    }
}
