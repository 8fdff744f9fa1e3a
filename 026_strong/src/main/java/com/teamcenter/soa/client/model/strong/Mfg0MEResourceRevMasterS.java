/*
 * Subclass of ItemVersionMaster with nothing of its own, so every getter is inherited; the
 * constructor forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEResourceRevMasterS extends ItemVersionMaster
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEResourceRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }

}
