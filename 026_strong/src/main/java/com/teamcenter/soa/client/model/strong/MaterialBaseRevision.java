package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "MaterialBaseRevision".
 */
public class MaterialBaseRevision extends ItemRevision
{
    /**
     * Adds no properties of its own beyond ItemRevision.
     */
    public MaterialBaseRevision(Type type, String uid)
    {
        super(type, uid);
    }

}
