/*
 * Adds nothing to ItemVersionMaster, so all behaviour is inherited; the constructor passes type
 * and uid to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProdPrgRevMasterS extends ItemVersionMaster
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProdPrgRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }

}
