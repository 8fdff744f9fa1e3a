/*
 * Typed client subclass of Fnd0FasnFeatureRevisionMaster; it inherits the major and minor feature
 * version getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnGroupRevisionMaster extends Fnd0FasnFeatureRevisionMaster
{




    
    public Fnd0FasnGroupRevisionMaster(Type type, String uid)
    {
        super(type,uid);
    }
}
