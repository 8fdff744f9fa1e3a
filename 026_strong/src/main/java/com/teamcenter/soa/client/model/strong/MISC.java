package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The MISC class is a user defined data structure for the Dataset type.
 */ 
public class MISC extends Dataset
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MISC(Type type, String uid)
    {
        // Adds no properties of its own; everything comes from Dataset.
        super(type, uid);
    }
}
