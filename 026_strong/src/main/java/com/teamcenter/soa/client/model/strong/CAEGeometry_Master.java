package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong class for business object CAEGeometry_Master
 * Inherits from CAE_Master
 *
 */
public class CAEGeometry_Master extends CAE_Master
{
    /**
     * Constructor for the strong class CAEGeometry_Master
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEGeometry_Master(final Type type, final String uid)
    {
        // This adds no getters beyond CAE_Master; the class provides a typed object for this
        // business object.
        super(type, uid);
    }

}
