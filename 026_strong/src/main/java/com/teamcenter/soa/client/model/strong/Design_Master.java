/*
 * Adds no properties; the constructor forwards type and uid to Form.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Design_Master extends Form
{
    public Design_Master(Type type, String uid)
    {
        super(type, uid);
    }

}
