/*
 * Adds no members and inherits Mfg0used_by and the other getters of Mfg0BvrEquipment.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0BvrPLC extends Mfg0BvrEquipment
{
    public Mfg0BvrPLC(Type type, String uid)
    {
        super(type, uid);
    }

}
