/*
 * Typed model class that adds no members to MEProcessRevision_Master; its constructor passes type
 * and uid straight to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProcAreaRevisionMaster extends MEProcessRevision_Master
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcAreaRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
