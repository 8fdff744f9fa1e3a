package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The RawMaterial class represents a Teamcenter RawMaterial object.
 *
 */
public class RawMaterial extends MaterialBase
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RawMaterial(Type type, String uid)
    {
        // Adds nothing to MaterialBase, so all property access goes through it.
        super(type, uid);
    }

}
