package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MEAppearance business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MEAppearance extends ImanRelation
{
    /**
     * Constructor for the IMAN_MEAppearance type.
     *
     * @param type The IMAN_MEAppearance type.
     * @param uid  The IMAN_MEAppearance uid.
     */
    public IMAN_MEAppearance(Type type, String uid)
    {
        // A relation type with no properties of its own; everything comes from ImanRelation.
        super(type, uid);
    }

}
