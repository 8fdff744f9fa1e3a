package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong class for business object CAEGeometryMasterStore
 * Inherits from CAEMasterStore
 *
 */
public class CAEGeometryMasterStore extends CAEMasterStore
{
    /**
     * Constructor for the strong class CAEGeometryMasterStore
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEGeometryMasterStore(final Type type, final String uid)
    {
        // This adds nothing to CAEMasterStore; it exists so the client can map the geometry type
        // to a typed object.
        super(type, uid);
    }

}
