package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Master for the connection point, the parent of the Plug and Socket masters.
 */
public class GCS_CP_Master extends PSConnection_Master
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GCS_CP_Master(Type type, String uid)
    {
        super(type, uid);
    }
}
