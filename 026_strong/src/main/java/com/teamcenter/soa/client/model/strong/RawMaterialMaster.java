package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The RawMaterialMaster class represents a Teamcenter RawMaterialMaster object.
 *
 */
public class RawMaterialMaster extends Form
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RawMaterialMaster(Type type, String uid)
    {
        // Adds nothing to Form. Every property is read through that parent.
        super(type, uid);
    }

}
