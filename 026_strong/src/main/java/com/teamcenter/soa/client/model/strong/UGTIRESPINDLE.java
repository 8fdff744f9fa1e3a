package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The UGTIRESPINDLE class represents the UGTIRESPINDLE Business Object
 * in the Teamcenter Data Model.
 * 
 * 
 */
public class UGTIRESPINDLE extends Dataset
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public UGTIRESPINDLE(Type _type, String _uid)
    {
        // No properties of its own; everything comes from Dataset.
        super(_type, _uid);
    }

}
