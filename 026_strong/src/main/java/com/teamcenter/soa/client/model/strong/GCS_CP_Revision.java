package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Revision base for the Plug and Socket revisions.
 */
public class GCS_CP_Revision extends PSConnectionRevision
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GCS_CP_Revision(Type type, String uid)
    {
        super(type, uid);
    }
}
