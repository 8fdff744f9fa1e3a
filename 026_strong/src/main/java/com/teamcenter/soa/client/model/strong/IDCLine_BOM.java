package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IDCLine_BOM business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IDCLine_BOM extends IDCLine
{
    /**
     * Constructor for the IDCLine_BOM type.
     *
     * @param type The IDCLine_BOM type.
     * @param uid  The IDCLine_BOM uid.
     */
    public IDCLine_BOM(Type type, String uid)
    {
        // Adds nothing to IDCLine; all its properties come from the base class.
        super(type, uid);
    }

}
