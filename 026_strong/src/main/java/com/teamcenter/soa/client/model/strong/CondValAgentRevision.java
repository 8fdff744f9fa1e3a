/*
 * Typed subclass of ValidationAgentRevision that has only a constructor, which forwards type and
 * uid unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CondValAgentRevision extends ValidationAgentRevision
{
    public CondValAgentRevision(Type type, String uid)
    {
        super(type, uid);
    }
}
