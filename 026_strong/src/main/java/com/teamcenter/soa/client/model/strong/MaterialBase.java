package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "MaterialBase".
 */
public class MaterialBase extends Item
{
    /**
     * Adds no properties of its own beyond Item.
     */
    public MaterialBase(Type type, String uid)
    {
        super(type, uid);
    }

}
