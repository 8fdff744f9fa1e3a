/*
 * Subtype of Mfg0MEResourceMaster that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEEquipmentMaster extends Mfg0MEResourceMaster
{
    public Mfg0MEEquipmentMaster(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEResourceMaster.
        super(type, uid);
    }

}
