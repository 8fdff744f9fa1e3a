/*
 * Typed subclass of ValDataRevisionMaster that has only a constructor, which forwards type and uid
 * unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CondValDataRevisionMaster extends ValDataRevisionMaster
{
    public CondValDataRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }
}
