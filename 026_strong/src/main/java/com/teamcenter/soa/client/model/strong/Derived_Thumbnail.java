/*
 * Adds no properties; its constructor only forwards type and uid to ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Derived_Thumbnail extends ImanRelation
{
    public Derived_Thumbnail(Type type, String uid)
    {
        super(type, uid);
    }

}
