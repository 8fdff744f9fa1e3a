package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CME_Report
 *
 */
public class CME_Report extends Dataset
{
    /**
     * Constructor CME_Report
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CME_Report(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those
        // inherited.
        super(type, uid);
    }
}
