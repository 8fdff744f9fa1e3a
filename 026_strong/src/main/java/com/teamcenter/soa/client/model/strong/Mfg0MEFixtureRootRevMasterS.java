/*
 * Subtype of Mfg0MEEquipmentRevMasterS that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fixture root revision
 */    
public class Mfg0MEFixtureRootRevMasterS extends Mfg0MEEquipmentRevMasterS
{
    public Mfg0MEFixtureRootRevMasterS(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEEquipmentRevMasterS.
        super(type, uid);
    }

}
