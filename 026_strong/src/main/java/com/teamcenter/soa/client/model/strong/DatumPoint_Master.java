/*
 * Adds no properties; its constructor only forwards type and uid to Form.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class DatumPoint_Master extends Form
{
    public DatumPoint_Master(Type type, String uid)
    {
        super(type, uid);
    }

}
