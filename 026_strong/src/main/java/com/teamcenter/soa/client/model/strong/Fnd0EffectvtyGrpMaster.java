/*
 * Typed client subclass of Item_Master for effectivity group masters; it adds no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0EffectvtyGrpMaster extends Item_Master
{




    
    public Fnd0EffectvtyGrpMaster(Type type, String uid)
    {
        super(type,uid);
    }
}
