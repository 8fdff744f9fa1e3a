package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_CR_approver_list
 *
 */
public class CM_CR_approver_list extends ImanRelation
{
    /**
     * Constructor CM_CR_approver_list
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_CR_approver_list(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // ImanRelation.
        super(type, uid);
    }
}
