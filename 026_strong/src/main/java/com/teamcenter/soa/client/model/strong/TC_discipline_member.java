package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_discipline_member is a subclass of {@link ImanRelation}.
*/

public class TC_discipline_member extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_discipline_member(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; no properties are exposed here.
        super(type,uid);
    }

}
