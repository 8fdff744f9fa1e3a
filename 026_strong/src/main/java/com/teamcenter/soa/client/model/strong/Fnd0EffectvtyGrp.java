/*
 * Typed client subclass of Item for an effectivity group; it adds no properties.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0EffectvtyGrp extends Item
{




    
    public Fnd0EffectvtyGrp(Type type, String uid)
    {
        super(type,uid);
    }
}
