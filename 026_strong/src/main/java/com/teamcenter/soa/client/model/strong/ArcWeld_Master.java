package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class models the business object <b>ArcWeld_Master</b>.
 */
public class ArcWeld_Master extends Form
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArcWeld_Master(Type type, String uid)
    {
        // Adds no properties of its own; everything comes from the Form superclass.
        super(type, uid);
    }
}
