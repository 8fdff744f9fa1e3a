/*
 * Subtype of Mfg0MEEquipmentRevisionMaster that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fixture root
 */    
public class Mfg0MEFixtureRootRevisionMaster extends Mfg0MEEquipmentRevisionMaster
{
    public Mfg0MEFixtureRootRevisionMaster(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEEquipmentRevisionMaster.
        super(type, uid);
    }

}
