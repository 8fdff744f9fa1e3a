/*
 * Typed client subclass of Dataset for fastener group definitions; it adds no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnGroupDefinition extends Dataset
{




    
    public Fnd0FasnGroupDefinition(Type type, String uid)
    {
        super(type,uid);
    }
}
