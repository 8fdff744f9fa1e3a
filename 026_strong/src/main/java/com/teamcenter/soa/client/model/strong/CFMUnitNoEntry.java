package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CFMUnitNoEntry
 *
 */
public class CFMUnitNoEntry extends CFMRuleEntry
{
    /**
     * Constructor CFMUnitNoEntry
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFMUnitNoEntry(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the int value of the
     * property 'unit_no'.
     * @return int
     * @throws NotLoadedException 
     */
    public int get_unit_no() throws NotLoadedException
    {
        // Returns the raw int. A missing load throws NotLoadedException instead of returning zero.
        return getPropertyObject("unit_no").getIntValue();
    }
}
