package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Plug master, inheriting everything from its parent master.
 */
public class GCS_CP_Plug_Master extends GCS_CP_Master
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GCS_CP_Plug_Master(Type type, String uid)
    {
        super(type, uid);
    }
}
