package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IDCLine_Activity business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IDCLine_Activity extends IDCLine
{
    /**
     * Constructor for the IDCLine_Activity type.
     *
     * @param type The IDCLine_Activity type.
     * @param uid  The IDCLine_Activity uid.
     */
    public IDCLine_Activity(Type type, String uid)
    {
        // Adds nothing to IDCLine; all its properties come from the base class.
        super(type, uid);
    }

}
