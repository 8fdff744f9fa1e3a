package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Dataset type with no accessors of its own; it relies on Dataset.
 */
public class STL extends Dataset
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public STL( Type type, String uid )
    {
        super( type, uid );
    }
}
