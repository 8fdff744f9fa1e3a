/*
 * Typed subclass of Item that adds only a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Company extends Item
{
    public Company(Type type, String uid)
    {
        super(type, uid);
    }
}
