package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_validation_tool is a subclass of {@link ImanRelation}.
*/

public class TC_validation_tool extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_validation_tool(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; this class adds no state or accessors.
        super(type,uid);
    }

}
