/*
 * Inherits Mfg0MEProcAreaRevision, including its direction and default station size getters, and
 * adds no members of its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProcLineRevision extends Mfg0MEProcAreaRevision
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcLineRevision(Type type, String uid)
    {
        super(type, uid);
    }

}
