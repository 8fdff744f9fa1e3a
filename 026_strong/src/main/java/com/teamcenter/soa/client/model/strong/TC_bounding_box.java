package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_bounding_box is a subclass of {@link ImanRelation}.
*/

public class TC_bounding_box extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_bounding_box(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; this class adds no state or accessors.
        super(type,uid);
    }

}
