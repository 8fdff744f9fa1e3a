/*
 * Typed client subclass of ItemMaster for effectivity group master objects; it adds no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0EffectvtyGrpMasterS extends ItemMaster
{




    
    public Fnd0EffectvtyGrpMasterS(Type type, String uid)
    {
        super(type,uid);
    }
}
