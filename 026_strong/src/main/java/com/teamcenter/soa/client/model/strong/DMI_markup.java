package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *  Relation between a reference object and its markup.
 */
public class DMI_markup extends ImanRelation
{
    /**
     * Creates a modifiable instance of DMI_markup
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public DMI_markup(Type type, String uid)
    {
        // The type and uid are handed to ImanRelation unchanged, and this class adds no properties
        // of its own.
        super(type, uid);
    }
}
