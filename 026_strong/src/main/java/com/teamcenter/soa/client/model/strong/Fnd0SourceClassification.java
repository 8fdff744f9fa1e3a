/*
 * Relation subtype with no properties of its own; its constructor passes type and uid to
 * ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Fnd0SourceClassification extends ImanRelation 
{

    public Fnd0SourceClassification( Type type, String uid )
    {
        super(type, uid );
    }

}
