/*
 * Typed client subclass of ItemVersionMaster for effectivity group revision masters; it adds no
 * getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0EffectvtyGrpRevMasterS extends ItemVersionMaster
{




    
    public Fnd0EffectvtyGrpRevMasterS(Type type, String uid)
    {
        super(type,uid);
    }
}
