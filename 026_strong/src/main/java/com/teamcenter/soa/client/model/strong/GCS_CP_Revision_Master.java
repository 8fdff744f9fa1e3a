package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Revision master base for the Plug and Socket revision masters.
 */
public class GCS_CP_Revision_Master extends PSConnectionRevision_Master
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GCS_CP_Revision_Master(Type type, String uid)
    {
        super(type, uid);
    }
}
