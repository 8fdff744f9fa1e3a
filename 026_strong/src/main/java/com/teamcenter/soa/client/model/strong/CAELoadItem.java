package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong class for business object CAELoadItem
 *
 */
public class CAELoadItem extends Item
{
    /**
     * Constructor for the strong class CAELoadItem
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAELoadItem(final Type type, final String uid)
    {
        // This adds no properties; the class exists so the client can create a typed object.
        super(type, uid);
    }

}
