/*
 * Typed client subclass of POM_object that Fnd0FasnGrpAttrFormStorage extends; it adds no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnFeatAttrFormStorage extends POM_object
{




    
    public Fnd0FasnFeatAttrFormStorage(Type type, String uid)
    {
        super(type,uid);
    }
}
