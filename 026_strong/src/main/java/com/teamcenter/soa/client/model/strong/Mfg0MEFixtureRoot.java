/*
 * Mfg0MEEquipment subtype with no members of its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fixture root
 */    
public class Mfg0MEFixtureRoot extends Mfg0MEEquipment
{
    public Mfg0MEFixtureRoot(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEEquipment.
        super(type, uid);
    }

}
