package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "MaterialBaseRevMasterS".
 */
public class MaterialBaseRevMasterS extends POM_object
{
    /**
     * Adds no properties of its own beyond POM_object.
     */
    public MaterialBaseRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }

}
