/*
 * Typed subclass of Form with only a constructor that forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ChargeList extends Form
{
    public ChargeList(Type type, String uid)
    {
        super(type, uid);
    }
}
