package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IDCLine_BOMWRITER business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IDCLine_BOMWRITER extends IDCLine
{
    /**
     * Constructor for the IDCLine_BOMWRITER type.
     *
     * @param type The IDCLine_BOMWRITER type.
     * @param uid  The IDCLine_BOMWRITER uid.
     */
    public IDCLine_BOMWRITER(Type type, String uid)
    {
        // Adds nothing to IDCLine; all its properties come from the base class.
        super(type, uid);
    }

}
