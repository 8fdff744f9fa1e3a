package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Connection point subtype with no properties of its own.
 */
public class GCS_CP_Socket extends GCS_CP
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GCS_CP_Socket(Type type, String uid)
    {
        super(type, uid);
    }
}
