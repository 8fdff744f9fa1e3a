package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_MEMachCSEContainer is a subclass of {@link ImanRelation}.
*/

public class TC_MEMachCSEContainer extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_MEMachCSEContainer(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; this class adds no state or accessors.
        super(type,uid);
    }

}
