package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_SC_Activities is a subclass of {@link ImanRelation}.
*/

public class TC_SC_Activities extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_SC_Activities(Type type,String uid)
    {
        super(type,uid);
    }

}
