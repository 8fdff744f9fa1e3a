package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CFMLatestEntry
 *
 */
public class CFMLatestEntry extends CFMRuleEntry
{
    /**
     * Constructor CFMLatestEntry
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFMLatestEntry(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the int value of the
     * property 'config_type'.
     * @return int
     * @throws NotLoadedException 
     */
    public int get_config_type() throws NotLoadedException
    {
        // Returns the raw int. No range or meaning is checked here, and a missing load throws
        // NotLoadedException.
        return getPropertyObject("config_type").getIntValue();
    }
}
