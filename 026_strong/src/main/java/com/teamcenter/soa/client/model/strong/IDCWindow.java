package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IDCWindow business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IDCWindow extends RuntimeBusinessObject
{
    /**
     * Constructor for the IDCWindow type.
     *
     * @param type The IDCWindow type.
     * @param uid  The IDCWindow uid.
     */
    public IDCWindow(Type type, String uid)
    {
        // A runtime type with no properties of its own beyond RuntimeBusinessObject.
        super(type, uid);
    }

}
