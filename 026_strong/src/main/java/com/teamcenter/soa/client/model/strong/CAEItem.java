package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong class for business object CAEItem
 * Inherits from Item
 *
 */
public class CAEItem extends Item
{
    /**
     * Constructor for the strong class CAEItem
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEItem(final Type type, final String uid)
    {
        // This is the base item for the CAE types such as CAEGeometry, which extend it instead of
        // Item.
        super(type, uid);
    }

}
