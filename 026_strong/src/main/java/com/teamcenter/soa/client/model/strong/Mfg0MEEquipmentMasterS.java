/*
 * Subtype of Mfg0MEResourceMasterS that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEEquipmentMasterS extends Mfg0MEResourceMasterS
{
    public Mfg0MEEquipmentMasterS(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEResourceMasterS.
        super(type, uid);
    }

}
