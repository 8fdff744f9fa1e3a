/*
 * Typed subclass of ValidationAgentMasterS that has only a constructor, which forwards type and
 * uid unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CondValAgentMasterS extends ValidationAgentMasterS
{
    public CondValAgentMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
