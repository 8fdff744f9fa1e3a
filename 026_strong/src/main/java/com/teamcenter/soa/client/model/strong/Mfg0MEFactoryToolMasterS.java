/*
 * Subtype of Mfg0MEEquipmentMasterS that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Factory tool
 */    
public class Mfg0MEFactoryToolMasterS extends Mfg0MEEquipmentMasterS
{
    public Mfg0MEFactoryToolMasterS(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEEquipmentMasterS.
        super(type, uid);
    }

}
