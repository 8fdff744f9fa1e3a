/*
 * Subclass of Mfg0MEProcAreaMasterS with no own members; the type and uid given at construction
 * reach the parent unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProcStatnMasterS extends Mfg0MEProcAreaMasterS
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcStatnMasterS(Type type, String uid)
    {
        super(type, uid);
    }

}
