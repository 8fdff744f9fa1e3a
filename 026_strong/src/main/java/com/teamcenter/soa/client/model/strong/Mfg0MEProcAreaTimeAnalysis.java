package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Adds one numeric getter to the inherited time analysis model.
 */
public  class Mfg0MEProcAreaTimeAnalysis extends MEProcessTimeAnalysis
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcAreaTimeAnalysis(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * mfg0worker_count
     * @return the value of Mfg0worker_count
     * @exception NotLoadedException The property has not been loaded.
     */
    public double get_Mfg0worker_count() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        // Read as a double, so a worker count may hold a fractional value; throws
        // NotLoadedException if not fetched.
        return getPropertyObject("Mfg0worker_count").getDoubleValue();
    }
}
