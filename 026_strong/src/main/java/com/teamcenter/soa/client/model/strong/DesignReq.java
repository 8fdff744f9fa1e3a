/*
 * Adds no properties; the constructor forwards type and uid to ModelReq.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class DesignReq extends ModelReq
{
    public DesignReq(Type type, String uid)
    {
        super(type, uid);
    }

}
