package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Establishes a common base Workarea type for Site, Station, Gage and Machine.
 */ 
public class MEWorkarea extends Item
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEWorkarea(Type type, String uid)
    {
        // MESite and MEStation extend this class, so they inherit get_mfg0cloningScope.
        super(type, uid);
    }

    /**
     * Returns the mfg0cloningScope property value as a boolean value.
     */
    public boolean get_mfg0cloningScope()
        throws NotLoadedException
    {
        // Returned as a primitive boolean, so an unloaded value throws instead of giving false.
        return getPropertyObject("mfg0cloningScope").getBoolValue();
    }


}
