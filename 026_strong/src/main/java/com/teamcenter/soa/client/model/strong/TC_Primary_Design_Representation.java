package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_Primary_Design_Representation is a subclass of {@link ImanRelation}.
*/

public class TC_Primary_Design_Representation extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_Primary_Design_Representation(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; this class adds no state or accessors.
        super(type,uid);
    }

}
