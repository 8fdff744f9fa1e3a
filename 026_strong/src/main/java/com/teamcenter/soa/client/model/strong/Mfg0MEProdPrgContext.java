/*
 * Extends StructureContext without adding members; the constructor passes type and uid unchanged
 * to the parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProdPrgContext extends StructureContext
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProdPrgContext(Type type, String uid)
    {
        super(type, uid);
    }

}
