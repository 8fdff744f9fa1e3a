package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The RDVMismatchTypes class represents a Teamcenter RDVMismatchTypes object.
 *
 */
public class RDVMismatchTypes extends RuntimeBusinessObject
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RDVMismatchTypes(Type type, String uid)
    {
        // Has no getters of its own, so all property access goes through RuntimeBusinessObject.
        super(type, uid);
    }

}
