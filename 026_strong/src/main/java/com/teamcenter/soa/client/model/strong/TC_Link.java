package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_Link is a subclass of {@link GeneralDesignElementLink}.
*/

public class TC_Link extends GeneralDesignElementLink
{
    /**
    * Constructor
    */
    public TC_Link(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; this class adds no state or accessors.
        super(type,uid);
    }

}
