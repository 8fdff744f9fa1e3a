package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * All Turning processes are generated as an METurning object.
 */ 
public class METurning extends MEOP
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public METurning(Type type, String uid)
    {
        // Adds no properties; everything comes from MEOP.
        super(type, uid);
    }
}
