/*
 * Typed client subclass of Fnd0FasnFeatureMasterS for fastener group master objects; it adds no
 * getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnGroupMasterS extends Fnd0FasnFeatureMasterS
{




    
    public Fnd0FasnGroupMasterS(Type type, String uid)
    {
        super(type,uid);
    }
}
