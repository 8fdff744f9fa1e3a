package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * All Turning processes are generated as an METurningRevision object.
 */ 
public class METurningRevision extends MEOPRevision
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public METurningRevision(Type type, String uid)
    {
        // Adds no properties beyond those of MEOPRevision.
        super(type, uid);
    }
}
