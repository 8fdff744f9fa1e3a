package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Used for DM Template
 */
public class DMTemplate extends Item
{
    /**
     * Creates a modifiable instance of DMTemplate
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public DMTemplate(Type type, String uid)
    {
        // The type and uid are handed to Item unchanged, and this class adds no property getters
        // of its own.
        super(type, uid);
    }
}
