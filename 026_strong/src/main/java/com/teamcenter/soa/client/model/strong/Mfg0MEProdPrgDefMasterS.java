/*
 * Extends ItemMaster and declares nothing further; the type and uid given at construction reach
 * the parent unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProdPrgDefMasterS extends ItemMaster
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProdPrgDefMasterS(Type type, String uid)
    {
        super(type, uid);
    }

}
