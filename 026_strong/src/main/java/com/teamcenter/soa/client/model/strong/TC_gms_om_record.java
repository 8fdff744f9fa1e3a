package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TC_gms_om_record is a subclass of {@link ImanRelation}.
*/

public class TC_gms_om_record extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_gms_om_record(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; this class adds no state or accessors.
        super(type,uid);
    }

}
