package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_NX_master_model is a subclass of {@link ImanRelation}.
*/

public class TC_NX_master_model extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_NX_master_model(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; no properties are exposed here.
        super(type,uid);
    }

}
