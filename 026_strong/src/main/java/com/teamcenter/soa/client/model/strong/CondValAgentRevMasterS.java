/*
 * Typed subclass of ValidationAgentRevMasterS that has only a constructor, which forwards type and
 * uid unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CondValAgentRevMasterS extends ValidationAgentRevMasterS
{
    public CondValAgentRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
