package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * CAEBCItem is used to define that data that is associated to a cae boundary conditions and loads.<br><br>
 * 
 * Keywords: cae, computer aided engineering, boundary condition.
 */
public class CAEBCItem extends Item
{

    /**
     * CAEBCItem Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEBCItem(final Type typeObject, final String uid) 
    {
        // This class adds no properties of its own; everything is inherited from Item.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

}
