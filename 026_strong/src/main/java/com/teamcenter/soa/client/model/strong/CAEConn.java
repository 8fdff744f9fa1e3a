package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong class for business object CAEConn
 *
 */
public class CAEConn extends Dataset
{
    /**
     * Constructor for the strong class CAEConn
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEConn(final Type type, final String uid)
    {
        // This dataset type adds no getters; all its properties come from Dataset.
        super(type, uid);
    }

}
