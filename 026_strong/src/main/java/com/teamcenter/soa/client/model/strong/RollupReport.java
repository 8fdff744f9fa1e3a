package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents a RollupReport object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RollupReport object on the server.
 */
public class RollupReport extends Dataset
{
    /**
     * Has no accessors. Properties come only from Dataset.
     */
    public RollupReport(Type type, String uid)
    {
        super(type, uid);
    }

}
