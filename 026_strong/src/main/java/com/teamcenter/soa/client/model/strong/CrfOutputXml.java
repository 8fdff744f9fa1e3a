package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Crf output XML dataset type
 */
public class CrfOutputXml extends Dataset
{
    /**
     * Creates a modifiable instance of CrfOutputXml
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public CrfOutputXml(Type type, String uid)
    {
        // The type and uid are handed to Dataset unchanged, and this class adds no properties of
        // its own.
        super(type, uid);
    }
}
