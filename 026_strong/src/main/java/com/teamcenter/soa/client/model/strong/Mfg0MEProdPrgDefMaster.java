/*
 * Adds no properties to Item_Master, so every getter is inherited; the constructor passes type and
 * uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProdPrgDefMaster extends Item_Master
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProdPrgDefMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
