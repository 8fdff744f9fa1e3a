/*
 * Mfg0MEEquipment subtype with no members of its own, so it inherits the equipment behaviour
 * unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Factory tool
 */    
public class Mfg0MEFactoryTool extends Mfg0MEEquipment
{
    public Mfg0MEFactoryTool(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEEquipment.
        super(type, uid);
    }

}
