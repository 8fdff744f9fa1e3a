/*
 * Subtype of Mfg0MEResourceRevMasterS that only forwards construction to its parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEEquipmentRevMasterS extends Mfg0MEResourceRevMasterS
{
    public Mfg0MEEquipmentRevMasterS(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0MEResourceRevMasterS.
        super(type, uid);
    }

}
