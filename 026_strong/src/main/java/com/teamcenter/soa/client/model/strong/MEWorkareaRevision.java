package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The MEWorkareaRevision class is used to represent the base physical workarea.
 */ 
public class MEWorkareaRevision extends ItemRevision
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEWorkareaRevision(Type type, String uid)
    {
        // MESiteRevision and MEStationRevision extend this class and add nothing of their own.
        super(type, uid);
    }
}
