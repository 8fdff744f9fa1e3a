package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_RES_checkout business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_RES_checkout extends ImanRelation
{
    /**
     * Constructor for the IMAN_RES_checkout type.
     *
     * @param type The IMAN_RES_checkout type.
     * @param uid  The IMAN_RES_checkout uid.
     */
    public IMAN_RES_checkout(Type type, String uid)
    {
        // A relation type with no properties of its own; everything comes from ImanRelation.
        super(type, uid);
    }

}
