package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The RDVAutoNVE class represents a Teamcenter RDVAutoNVE object.
 *
 */
public class RDVAutoNVE extends RuntimeBusinessObject
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RDVAutoNVE(Type type, String uid)
    {
        // Has no getters of its own, so all property access goes through RuntimeBusinessObject.
        super(type, uid);
    }

}
