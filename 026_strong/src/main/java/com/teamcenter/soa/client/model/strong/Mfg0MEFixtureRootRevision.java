/*
 * Mfg0MEEquipmentRevision subtype that inherits that class's getters without adding any of its
 * own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fixture root
 */    
public class Mfg0MEFixtureRootRevision extends Mfg0MEEquipmentRevision
{
    public Mfg0MEFixtureRootRevision(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEEquipmentRevision.
        super(type, uid);
    }

}
