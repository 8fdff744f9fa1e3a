/*
 * Typed client subclass of PSConnection that Fnd0FasnGroup extends; it adds no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnFeature extends PSConnection
{




    
    public Fnd0FasnFeature(Type type, String uid)
    {
        super(type,uid);
    }
}
