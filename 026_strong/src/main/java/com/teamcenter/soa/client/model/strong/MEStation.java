package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * A Station represents a physical Resource that will process a Manufacturing Operation.
 */ 
public class MEStation extends MEWorkarea
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEStation(Type type, String uid)
    {
        // Passes type and uid up to MEWorkarea, so a station shares the workarea getters.
        super(type, uid);
    }
}
