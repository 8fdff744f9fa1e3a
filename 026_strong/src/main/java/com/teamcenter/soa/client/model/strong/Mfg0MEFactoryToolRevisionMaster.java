/*
 * Subtype of Mfg0MEEquipmentRevisionMaster that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Factory tool revision
 */    
public class Mfg0MEFactoryToolRevisionMaster extends Mfg0MEEquipmentRevisionMaster
{
    public Mfg0MEFactoryToolRevisionMaster(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEEquipmentRevisionMaster.
        super(type, uid);
    }

}
