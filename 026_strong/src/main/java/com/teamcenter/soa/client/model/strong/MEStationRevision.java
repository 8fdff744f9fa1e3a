package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The MEStationRevision Class is the data storage of MEStationRevision properties.
 */ 
public class MEStationRevision extends MEWorkareaRevision
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEStationRevision(Type type, String uid)
    {
        // Adds nothing over MEWorkareaRevision; all properties come from the parent chain.
        super(type, uid);
    }
}
