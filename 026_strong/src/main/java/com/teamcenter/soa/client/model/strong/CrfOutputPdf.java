package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Crf output PDF dataset type
 */
public class CrfOutputPdf extends Dataset
{
    /**
     * Creates a modifiable instance of CrfOutputPdf
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public CrfOutputPdf(Type type, String uid)
    {
        // The type and uid are handed to Dataset unchanged, and this class adds no properties of
        // its own.
        super(type, uid);
    }

}
