/*
 * Typed storage-side view of the fastener group attribute form. It repeats the fastener quantity
 * and hole summary getters of Fnd0FasnGrpAttrForm but has no hardware rows.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0FasnGrpAttrFormStorage extends Fnd0FasnFeatAttrFormStorage
{




    
    public Fnd0FasnGrpAttrFormStorage(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * Both getters look up their property by the same name that Fnd0FasnGrpAttrForm uses, and each
     * may throw NotLoadedException.
     */
    public int get_fnd0FastenerQuantity() throws NotLoadedException
    {
        return getPropertyObject("fnd0FastenerQuantity").getIntValue();
    }
    
    public String[] get_fnd0HoleSummary() throws NotLoadedException
    {
        return getPropertyObject("fnd0HoleSummary").getStringArrayValue();
    }
}
