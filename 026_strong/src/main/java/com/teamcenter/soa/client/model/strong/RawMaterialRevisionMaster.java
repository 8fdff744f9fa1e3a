package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The RawMaterialRevisionMaster class represents a Teamcenter RawMaterialRevisionMaster object.
 *
 */
public class RawMaterialRevisionMaster extends Form
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RawMaterialRevisionMaster(Type type, String uid)
    {
        // Adds nothing to Form. Every property is read through that parent.
        super(type, uid);
    }

}
