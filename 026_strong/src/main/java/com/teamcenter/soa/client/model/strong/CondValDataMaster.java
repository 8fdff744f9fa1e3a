/*
 * Typed subclass of ValDataMaster whose only member forwards type and uid to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CondValDataMaster extends ValDataMaster
{
    public CondValDataMaster(Type type, String uid)
    {
        super(type, uid);
    }
}
