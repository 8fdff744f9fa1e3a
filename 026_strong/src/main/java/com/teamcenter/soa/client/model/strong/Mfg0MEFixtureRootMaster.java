/*
 * Subtype of Mfg0MEEquipmentMaster that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fixture root
 */    
public class Mfg0MEFixtureRootMaster extends Mfg0MEEquipmentMaster
{
    public Mfg0MEFixtureRootMaster(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEEquipmentMaster.
        super(type, uid);
    }

}
