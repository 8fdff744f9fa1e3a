package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The RawMaterialRevMasterS class represents a Teamcenter RawMaterialRevMasterS object.
 *
 */
public class RawMaterialRevMasterS extends POM_object
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RawMaterialRevMasterS(Type type, String uid)
    {
        // Adds nothing to POM_object. Every property is read through that parent.
        super(type, uid);
    }

}
