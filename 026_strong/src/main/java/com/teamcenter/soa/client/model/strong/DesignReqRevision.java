/*
 * Adds no properties; its constructor only forwards type and uid to ModelReqRevision.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class DesignReqRevision extends ModelReqRevision
{
    public DesignReqRevision(Type type, String uid)
    {
        super(type, uid);
    }

}
