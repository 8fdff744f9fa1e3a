/*
 * Extends ItemMaster with no getters of its own; type and uid go straight to the parent
 * constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProdPrgMasterS extends ItemMaster
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProdPrgMasterS(Type type, String uid)
    {
        super(type, uid);
    }

}
