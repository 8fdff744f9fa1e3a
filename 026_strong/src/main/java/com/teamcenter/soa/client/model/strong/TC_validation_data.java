package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_validation_data is a subclass of {@link ImanRelation}.
*/

public class TC_validation_data extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_validation_data(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; no properties are exposed here.
        super(type,uid);
    }

}
