/*
 * Typed subclass of ValidationAgentMaster whose only member forwards type and uid to the
 * superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CondValAgentMaster extends ValidationAgentMaster
{
    public CondValAgentMaster(Type type, String uid)
    {
        super(type, uid);
    }
}
