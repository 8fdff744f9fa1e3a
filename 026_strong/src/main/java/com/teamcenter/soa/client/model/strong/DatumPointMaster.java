/*
 * Adds no properties; its constructor only forwards type and uid to POM_object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class DatumPointMaster extends POM_object
{
    public DatumPointMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
