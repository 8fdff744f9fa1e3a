/*
 * Typed client subclass of ItemRevision_Master for effectivity group revision masters; it adds no
 * properties.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0EffectvtyGrpRevisionMaster extends ItemRevision_Master
{




    
    public Fnd0EffectvtyGrpRevisionMaster(Type type, String uid)
    {
        super(type,uid);
    }
}
