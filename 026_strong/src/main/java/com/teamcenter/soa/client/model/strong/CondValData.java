/*
 * Typed subclass of ValData that adds only a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CondValData extends ValData
{
    public CondValData(Type type, String uid)
    {
        super(type, uid);
    }
}
