/*
 * Subtype of Mfg0MEEquipmentMasterS that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fixture root
 */    
public class Mfg0MEFixtureRootMasterS extends Mfg0MEEquipmentMasterS
{
    public Mfg0MEFixtureRootMasterS(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEEquipmentMasterS.
        super(type, uid);
    }

}
