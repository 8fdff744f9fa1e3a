/*
 * Typed subclass of ValidationAgentRevisionMaster that has only a constructor, which forwards type
 * and uid unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CondValAgentRevisionMaster extends ValidationAgentRevisionMaster
{
    public CondValAgentRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }
}
