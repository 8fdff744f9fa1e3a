/*
 * Typed subclass of ImanRelation that adds only a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Change_Order extends ImanRelation
{
    public Change_Order(Type type, String uid)
    {
        super(type, uid);
    }
}
