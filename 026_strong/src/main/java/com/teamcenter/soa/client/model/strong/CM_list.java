package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_list
 *
 */
public class CM_list extends ImanRelation
{
    /**
     * Constructor CM_list
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_list(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // ImanRelation.
        super(type, uid);
    }
}
