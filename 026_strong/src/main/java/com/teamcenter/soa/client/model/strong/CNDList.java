package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CNDList
 *
 */
public class CNDList extends DistributionList
{
    /**
     * Constructor CNDList
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CNDList(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // DistributionList.
        super(type, uid);
    }
}
