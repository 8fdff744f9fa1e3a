package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Plug revision master with no properties of its own.
 */
public class GCS_CP_Plug_Revision_Master extends GCS_CP_Revision_Master
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GCS_CP_Plug_Revision_Master(Type type, String uid)
    {
        super(type, uid);
    }
}
