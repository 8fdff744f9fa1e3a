/*
 * Mfg0MEResource subtype that adds no members and is the base of the tool and fixture types.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEEquipment extends Mfg0MEResource
{
    public Mfg0MEEquipment(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEResource.
        super(type, uid);
    }

}
