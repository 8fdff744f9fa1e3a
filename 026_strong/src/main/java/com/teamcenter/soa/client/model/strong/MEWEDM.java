package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * All WEDM processes are generated as an MEWEDM object.
 */ 
public class MEWEDM extends MEOP
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEWEDM(Type type, String uid)
    {
        // Adds no properties beyond those of MEOP.
        super(type, uid);
    }
}
