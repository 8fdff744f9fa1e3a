package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_Location_Defining_Item is a subclass of {@link ImanRelation}.
*/

public class TC_Location_Defining_Item extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_Location_Defining_Item(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; no properties are exposed here.
        super(type,uid);
    }

}
