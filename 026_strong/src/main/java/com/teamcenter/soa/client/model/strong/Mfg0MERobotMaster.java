/*
 * Extends Mfg0MEEquipmentMaster without adding properties, so every getter is inherited; the
 * constructor passes type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MERobotMaster extends Mfg0MEEquipmentMaster
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MERobotMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
