/*
 * Declares nothing beyond Mfg0MEProcAreaRevMasterS, so every getter comes from the parent; the
 * constructor forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProcStatnRevMasterS extends Mfg0MEProcAreaRevMasterS
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcStatnRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }

}
