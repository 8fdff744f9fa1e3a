package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_decision
 *
 */
public class CM_decision extends ImanRelation
{
    /**
     * Constructor CM_decision
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_decision(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // ImanRelation.
        super(type, uid);
    }
}
