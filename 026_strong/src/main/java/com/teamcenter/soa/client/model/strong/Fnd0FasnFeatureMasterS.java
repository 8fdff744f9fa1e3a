/*
 * Typed client subclass of PSConnectionMaster that Fnd0FasnGroupMasterS extends; it adds no
 * getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0FasnFeatureMasterS extends PSConnectionMaster
{




    
    public Fnd0FasnFeatureMasterS(Type type, String uid)
    {
        super(type,uid);
    }
}
