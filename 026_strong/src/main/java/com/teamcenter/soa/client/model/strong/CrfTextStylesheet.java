package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Crf text stylesheet dataset type
 */
public class CrfTextStylesheet extends Dataset
{
    /**
     * Creates a modifiable instance of CrfTextStylesheet
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public CrfTextStylesheet(Type type, String uid)
    {
        // The type and uid are handed to Dataset unchanged, and this class adds no property
        // getters of its own.
        super(type, uid);
    }
}
