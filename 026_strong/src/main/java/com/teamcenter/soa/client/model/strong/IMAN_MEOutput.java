package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MEOutput business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MEOutput extends ImanRelation
{
    /**
     * Constructor for the IMAN_MEOutput type.
     *
     * @param type The IMAN_MEOutput type.
     * @param uid  The IMAN_MEOutput uid.
     */
    public IMAN_MEOutput(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
