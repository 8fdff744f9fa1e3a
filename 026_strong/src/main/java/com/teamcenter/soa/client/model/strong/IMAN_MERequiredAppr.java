package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MERequiredAppr business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MERequiredAppr extends ImanRelation
{
    /**
     * Constructor for the IMAN_MERequiredAppr type.
     *
     * @param type The IMAN_MERequiredAppr type.
     * @param uid  The IMAN_MERequiredAppr uid.
     */
    public IMAN_MERequiredAppr(Type type, String uid)
    {
        // A relation type with no properties of its own; everything comes from ImanRelation.
        super(type, uid);
    }

}
