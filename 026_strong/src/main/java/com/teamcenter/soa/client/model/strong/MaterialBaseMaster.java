package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "MaterialBaseMaster".
 */
public class MaterialBaseMaster extends Form
{
    /**
     * Adds no properties of its own beyond Form.
     */
    public MaterialBaseMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
