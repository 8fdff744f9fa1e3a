package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Socket revision with no properties of its own.
 */
public class GCS_CP_Socket_Revision extends GCS_CP_Revision
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GCS_CP_Socket_Revision(Type type, String uid)
    {
        super(type, uid);
    }
}
