package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
Model Object representing objects of the 
Location In Company type.
 */
public class LocationInCompany extends ImanRelation
{
    //-------------------------------------------------------------------------- 
    //                              CONSTRUCTORS 
    //-------------------------------------------------------------------------- 

    public LocationInCompany( Type type, String uid )
    {
        // Declares nothing of its own; type and uid are forwarded to ImanRelation unchanged.
        super( type, uid );
    }
}
