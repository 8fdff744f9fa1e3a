package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Used for DXF
 */
public class DXF extends Dataset
{
    /**
     * Creates a modifiable instance of DXF
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public DXF(Type type, String uid)
    {
        // The type and uid are handed to Dataset unchanged, and this class adds no properties of
        // its own.
        super(type, uid);
    }
}
