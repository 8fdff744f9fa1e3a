/*
 * Subtype of Mfg0MEResourceRevisionMaster that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEEquipmentRevisionMaster extends Mfg0MEResourceRevisionMaster
{
    public Mfg0MEEquipmentRevisionMaster(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEResourceRevisionMaster.
        super(type, uid);
    }

}
