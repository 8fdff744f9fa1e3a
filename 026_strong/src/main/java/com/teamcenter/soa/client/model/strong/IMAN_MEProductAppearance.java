package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MEProductAppearance business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MEProductAppearance extends ImanRelation
{
    /**
     * Constructor for the IMAN_MEProductAppearance type.
     *
     * @param type The IMAN_MEProductAppearance type.
     * @param uid  The IMAN_MEProductAppearance uid.
     */
    public IMAN_MEProductAppearance(Type type, String uid)
    {
        // A relation type with no properties of its own; everything comes from ImanRelation.
        super(type, uid);
    }

}
