/*
 * Extends Mfg0MEProcAreaRevisionMaster and declares no further members; its constructor passes
 * type and uid to the superclass as given.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProcStatnRevisionMaster extends Mfg0MEProcAreaRevisionMaster
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcStatnRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
