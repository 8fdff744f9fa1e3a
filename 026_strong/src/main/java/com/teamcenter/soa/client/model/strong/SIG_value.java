package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Relation type with no accessors of its own; it relies on ImanRelation.
 */
public class SIG_value extends ImanRelation
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public SIG_value( Type type, String uid )
    {
        super( type, uid );
    }
}
