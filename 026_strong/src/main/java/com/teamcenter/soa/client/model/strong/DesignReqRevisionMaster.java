/*
 * Adds no properties; its constructor only forwards type and uid to Form.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class DesignReqRevisionMaster extends Form
{
    public DesignReqRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
