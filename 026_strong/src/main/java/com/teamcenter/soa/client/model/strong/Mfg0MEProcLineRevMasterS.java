/*
 * Adds nothing to Mfg0MEProcAreaRevMasterS, so all property access is inherited; the constructor
 * passes type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProcLineRevMasterS extends Mfg0MEProcAreaRevMasterS
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcLineRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }

}
