package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_Routed_By is a subclass of {@link ImanRelation}.
*/

public class TC_Routed_By extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_Routed_By(Type type,String uid)
    {
        super(type,uid);
    }

}
