package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MEWorkArea business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MEWorkArea extends ImanRelation
{
    /**
     * Constructor for the IMAN_MEWorkArea type.
     *
     * @param type The IMAN_MEWorkArea type.
     * @param uid  The IMAN_MEWorkArea uid.
     */
    public IMAN_MEWorkArea(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
