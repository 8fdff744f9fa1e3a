/*
 * Typed client subclass of PSConnection_Master that Fnd0FasnGroupMaster extends; it adds no
 * getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnFeatureMaster extends PSConnection_Master
{




    
    public Fnd0FasnFeatureMaster(Type type, String uid)
    {
        super(type,uid);
    }
}
