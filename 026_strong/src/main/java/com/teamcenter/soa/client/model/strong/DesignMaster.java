/*
 * Adds no properties; the constructor forwards type and uid to POM_object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class DesignMaster extends POM_object
{
    public DesignMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
