/*
 * Relation subtype with no members beyond its type-and-uid constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Fnd0SpatialRendering extends ImanRelation 
{

    public Fnd0SpatialRendering( Type type, String uid )
    {
        super(type, uid );
    }

}
