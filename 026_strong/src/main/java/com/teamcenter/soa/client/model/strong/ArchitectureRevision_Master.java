package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class models the business object <b>ArchitectureRevision_Master</b>.
 */
public class ArchitectureRevision_Master extends Form
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArchitectureRevision_Master(Type type, String uid)
    {
        // Adds no properties of its own beyond Form.
        super(type, uid);
    }
}
