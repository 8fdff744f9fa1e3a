/*
 * Typed subclass of ValidationAgent whose only member forwards type and uid to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CondValAgent extends ValidationAgent
{
    public CondValAgent(Type type, String uid)
    {
        super(type, uid);
    }
}
