/*
 * Subclass of Mfg0MEProcAreaRevisionMaster that declares nothing further; its constructor hands
 * type and uid to the superclass unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProcLineRevisionMaster extends Mfg0MEProcAreaRevisionMaster
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcLineRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
