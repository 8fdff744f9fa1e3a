package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class models the business object <b>ArcWeldMaster</b>.
 */
public class ArcWeldMaster extends POM_object
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArcWeldMaster(Type type, String uid)
    {
        // Adds no properties of its own; everything comes from the superclass.
        super(type, uid);
    }
}
