package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * All WEDM processes are generated as an MEWEDM_Revision object.
 */ 
public class MEWEDM_Revision extends MEOPRevision
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEWEDM_Revision(Type type, String uid)
    {
        // Adds no properties beyond MEOPRevision.
        super(type, uid);
    }
}
