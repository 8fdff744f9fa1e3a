/*
 * Typed client subclass of Fnd0FasnFeatureMaster for fastener group masters; it adds no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnGroupMaster extends Fnd0FasnFeatureMaster
{




    
    public Fnd0FasnGroupMaster(Type type, String uid)
    {
        super(type,uid);
    }
}
