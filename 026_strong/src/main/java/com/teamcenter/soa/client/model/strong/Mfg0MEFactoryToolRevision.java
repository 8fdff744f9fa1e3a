/*
 * Mfg0MEEquipmentRevision subtype that inherits that class's getters without adding any of its
 * own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Factory tool revision
 */    
public class Mfg0MEFactoryToolRevision extends Mfg0MEEquipmentRevision
{
    public Mfg0MEFactoryToolRevision(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEEquipmentRevision.
        super(type, uid);
    }

}
