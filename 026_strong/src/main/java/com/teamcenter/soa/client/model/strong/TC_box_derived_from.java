package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_box_derived_from is a subclass of {@link ImanRelation}.
*/

public class TC_box_derived_from extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_box_derived_from(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; no properties are exposed here.
        super(type,uid);
    }

}
