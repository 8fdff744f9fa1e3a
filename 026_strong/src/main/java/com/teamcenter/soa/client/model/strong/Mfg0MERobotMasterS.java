/*
 * Adds nothing to Mfg0MEEquipmentMasterS, so all behaviour is inherited; the constructor forwards
 * type and uid to the superclass as given.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MERobotMasterS extends Mfg0MEEquipmentMasterS
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MERobotMasterS(Type type, String uid)
    {
        super(type, uid);
    }

}
