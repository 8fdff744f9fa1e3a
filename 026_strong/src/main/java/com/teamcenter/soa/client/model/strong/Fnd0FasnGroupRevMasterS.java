/*
 * Typed client subclass of Fnd0FasnFeatureRevMasterS; it inherits the major and minor feature
 * version getters unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnGroupRevMasterS extends Fnd0FasnFeatureRevMasterS
{




    
    public Fnd0FasnGroupRevMasterS(Type type, String uid)
    {
        super(type,uid);
    }
}
