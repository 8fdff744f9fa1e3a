package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Mirrors the time analysis class above but extends the storage type, so both expose the same
 * property name.
 */
public  class Mfg0MEProcAreaTimeAnalysisS extends MEProcessTimeAnalysiStorage
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcAreaTimeAnalysisS(Type type, String uid)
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
        // Same property name as the non-storage class; keep both in step if it changes.
        return getPropertyObject("Mfg0worker_count").getDoubleValue();
    }
}
