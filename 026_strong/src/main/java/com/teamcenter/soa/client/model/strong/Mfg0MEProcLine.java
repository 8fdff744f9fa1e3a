/*
 * Subclass of Mfg0MEProcArea with no members of its own; construction forwards type and uid
 * unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProcLine extends Mfg0MEProcArea
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcLine(Type type, String uid)
    {
        super(type, uid);
    }

}
