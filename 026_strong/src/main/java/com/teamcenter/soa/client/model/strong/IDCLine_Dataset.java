package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IDCLine_Dataset business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IDCLine_Dataset extends IDCLine
{
    /**
     * Constructor for the IDCLine_Dataset type.
     *
     * @param type The IDCLine_Dataset type.
     * @param uid  The IDCLine_Dataset uid.
     */
    public IDCLine_Dataset(Type type, String uid)
    {
        // Adds nothing to IDCLine; all its properties come from the base class.
        super(type, uid);
    }

}
