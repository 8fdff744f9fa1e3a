package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MEProductLocation business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MEProductLocation extends ImanRelation
{
    /**
     * Constructor for the IMAN_MEProductLocation type.
     *
     * @param type The IMAN_MEProductLocation type.
     * @param uid  The IMAN_MEProductLocation uid.
     */
    public IMAN_MEProductLocation(Type type, String uid)
    {
        // A relation type with no properties of its own; everything comes from ImanRelation.
        super(type, uid);
    }

}
