package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The RawMaterialRevision class represents a Teamcenter RawMaterialRevision object.
 *
 */
public class RawMaterialRevision extends MaterialBaseRevision
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RawMaterialRevision(Type type, String uid)
    {
        // Adds nothing to MaterialBaseRevision. All access comes from that parent.
        super(type, uid);
    }

}
