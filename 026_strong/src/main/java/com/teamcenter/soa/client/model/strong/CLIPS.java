package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CLIPS
 *
 */
public class CLIPS extends Dataset
{
    /**
     * Constructor CLIPS
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CLIPS(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those
        // inherited.
        super(type, uid);
    }
}
