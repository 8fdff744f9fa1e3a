/*
 * Adds no properties; the constructor forwards type and uid to Form.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class DesignReqMaster extends Form
{
    public DesignReqMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
