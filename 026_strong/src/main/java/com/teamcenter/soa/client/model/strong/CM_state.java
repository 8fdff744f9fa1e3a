package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_state
 *
 */
public class CM_state extends ImanRelation
{
    /**
     * Constructor CM_state
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_state(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // ImanRelation.
        super(type, uid);
    }
}
