/*
 * Subclass of Mfg0MEEquipment with no members of its own; construction forwards type and uid
 * unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MERobot extends Mfg0MEEquipment
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MERobot(Type type, String uid)
    {
        super(type, uid);
    }

}
