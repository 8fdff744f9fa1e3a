package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MEView business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MEView extends ImanRelation
{
    /**
     * Constructor for the IMAN_MEView type.
     *
     * @param type The IMAN_MEView type.
     * @param uid  The IMAN_MEView uid.
     */
    public IMAN_MEView(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
