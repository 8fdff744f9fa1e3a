/*
 * Subclass of ItemRevision with no properties of its own; the type and uid given at construction
 * go straight to ItemRevision.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProdPrgColRevision extends ItemRevision
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProdPrgColRevision(Type type, String uid)
    {
        super(type, uid);
    }

}
