package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_Motion business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_Motion extends ImanRelation
{
    /**
     * Constructor for the IMAN_Motion type.
     *
     * @param type The IMAN_Motion type.
     * @param uid  The IMAN_Motion uid.
     */
    public IMAN_Motion(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
