package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong class for business object CAEConnItem
 *
 */
public class CAEConnItem extends Item
{
    /**
     * Constructor for the strong class CAEConnItem
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEConnItem(final Type type, final String uid)
    {
        // This adds no properties of its own; the class exists so the client model can create a
        // typed object for this business object.
        super(type, uid);
    }

}
