package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "MaterialBaseRevisionMaster".
 */
public class MaterialBaseRevisionMaster extends Form
{
    /**
     * Adds no properties of its own beyond Form.
     */
    public MaterialBaseRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
