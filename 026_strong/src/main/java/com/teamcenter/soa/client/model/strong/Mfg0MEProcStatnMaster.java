/*
 * Adds no properties to Mfg0MEProcAreaMaster, so all behaviour is inherited; the constructor only
 * forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProcStatnMaster extends Mfg0MEProcAreaMaster
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcStatnMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
