package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong class for business object CAEGeometry
 * Inherits from CAEItem
 *
 */
public class CAEGeometry extends CAEItem
{
    /**
     * Constructor for the strong class CAEGeometry
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEGeometry(final Type type, final String uid)
    {
        // Extending CAEItem and not Item directly puts any getters later added to CAEItem on this
        // class as well.
        super(type, uid);
    }

}
