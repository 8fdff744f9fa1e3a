package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MEFolder business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MEFolder extends ImanRelation
{
    /**
     * Constructor for the IMAN_MEFolder type.
     *
     * @param type The IMAN_MEFolder type.
     * @param uid  The IMAN_MEFolder uid.
     */
    public IMAN_MEFolder(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
