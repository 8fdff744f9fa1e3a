/*
 * Typed client subclass of Fnd0FasnFeature for fastener groups; it adds no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnGroup extends Fnd0FasnFeature
{




    
    public Fnd0FasnGroup(Type type, String uid)
    {
        super(type,uid);
    }
}
