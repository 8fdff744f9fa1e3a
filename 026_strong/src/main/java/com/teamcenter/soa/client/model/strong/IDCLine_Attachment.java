package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IDCLine_Attachment business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IDCLine_Attachment extends IDCLine
{
    /**
     * Constructor for the IDCLine_Attachment type.
     *
     * @param type The IDCLine_Attachment type.
     * @param uid  The IDCLine_Attachment uid.
     */
    public IDCLine_Attachment(Type type, String uid)
    {
        // Adds nothing to IDCLine; all its properties come from the base class.
        super(type, uid);
    }

}
