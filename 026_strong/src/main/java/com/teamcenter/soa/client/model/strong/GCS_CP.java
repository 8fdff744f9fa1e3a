package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Connection subtype; Plug and Socket extend it.
 */
public class GCS_CP extends PSConnection
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GCS_CP(Type type, String uid)
    {
        super(type, uid);
    }
}
