package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class models the business object <b>ArchitectureMaster</b>.
 */
public class ArchitectureMaster extends POM_application_object
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArchitectureMaster(Type type, String uid)
    {
        // Adds no properties of its own beyond the superclass.
        super(type, uid);
    }
}
