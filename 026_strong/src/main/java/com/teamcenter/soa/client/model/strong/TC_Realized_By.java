package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_Realized_By is a subclass of {@link ImanRelation}.
*/

public class TC_Realized_By extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_Realized_By(Type type,String uid)
    {
        super(type,uid);
    }

}
