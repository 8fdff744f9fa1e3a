package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CNAppDList
 *
 */
public class CNAppDList extends DistributionList
{
    /**
     * Constructor CNAppDList
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CNAppDList(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // DistributionList.
        super(type, uid);
    }
}
