package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong class for business object CAEConnItemRevision
 *
 */
public class CAEConnItemRevision extends ItemRevision
{
    /**
     * Constructor for the strong class CAEConnItemRevision
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEConnItemRevision(final Type type, final String uid)
    {
        // This adds no getters; revision properties come from ItemRevision.
        super(type, uid);
    }

}
