package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Revision type that adds one numeric getter to ItemRevision.
 */
public  class Mfg0MEProdPrgDefRevision extends ItemRevision
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProdPrgDefRevision(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * mfg0MEcycleTime
     * @return the value of Mfg0MEcycleTime
     * @exception NotLoadedException The property has not been loaded.
     */
    public double get_Mfg0MEcycleTime() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        // Returned as a double; throws NotLoadedException unless this property was fetched first.
        return getPropertyObject("Mfg0MEcycleTime").getDoubleValue();
    }
}
