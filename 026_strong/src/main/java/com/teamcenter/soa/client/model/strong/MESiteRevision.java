package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The MESiteRevision Class is the data storage of MESiteRevision properties.
 */ 
public class MESiteRevision extends MEWorkareaRevision
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MESiteRevision(Type type, String uid)
    {
        // Adds no getters, so every property read goes through MEWorkareaRevision and its parents.
        super(type, uid);
    }
}
