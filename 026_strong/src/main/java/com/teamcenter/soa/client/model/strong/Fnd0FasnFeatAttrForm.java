/*
 * Typed client subclass of Form that Fnd0FasnGrpAttrForm extends; it adds no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnFeatAttrForm extends Form
{




    
    public Fnd0FasnFeatAttrForm(Type type, String uid)
    {
        super(type,uid);
    }
}
