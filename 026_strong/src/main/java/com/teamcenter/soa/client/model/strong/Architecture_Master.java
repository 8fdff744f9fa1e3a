package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class models the business object <b>Architecture_Master</b>.
 */
public class Architecture_Master extends Form
{
    /**
     * Constructor to provide reference to the created object
     */
    public Architecture_Master(Type type, String uid)
    {
        // Adds no properties of its own beyond Form.
        super(type, uid);
    }
}
