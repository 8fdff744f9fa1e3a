package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The RawMaterialMasterS class represents a Teamcenter RawMaterialMasterS object.
 *
 */
public class RawMaterialMasterS extends POM_object
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RawMaterialMasterS(Type type, String uid)
    {
        // Adds nothing to POM_object. Every property is read through that parent.
        super(type, uid);
    }

}
