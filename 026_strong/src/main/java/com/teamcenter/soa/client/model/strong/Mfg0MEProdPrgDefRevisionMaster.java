/*
 * Declares no members beyond ItemRevision_Master, so all property access is inherited; the
 * constructor only hands type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProdPrgDefRevisionMaster extends ItemRevision_Master
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProdPrgDefRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
