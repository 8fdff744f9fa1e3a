package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * An extension of AppearanceGroup to store the 3D Workpiece model datasets.
 */ 
public class MEWorkpiece extends AppearanceGroup
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEWorkpiece(Type type, String uid)
    {
        // Adds no properties of its own; everything comes from AppearanceGroup.
        super(type, uid);
    }
}
