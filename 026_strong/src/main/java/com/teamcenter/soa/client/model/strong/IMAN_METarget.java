package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_METarget business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_METarget extends ImanRelation
{
    /**
     * Constructor for the IMAN_METarget type.
     *
     * @param type The IMAN_METarget type.
     * @param uid  The IMAN_METarget uid.
     */
    public IMAN_METarget(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
