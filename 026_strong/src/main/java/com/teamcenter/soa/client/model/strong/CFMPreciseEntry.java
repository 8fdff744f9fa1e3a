package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CFMPreciseEntry
 *
 */
public class CFMPreciseEntry extends CFMRuleEntry
{
    /**
     * Constructor CFMPreciseEntry
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFMPreciseEntry(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those
        // inherited.
        super(type, uid);
    }
}
