package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_CCContent business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_CCContent extends ImanRelation
{
    /**
     * Constructor for the IMAN_CCContent type.
     *
     * @param type The IMAN_CCContent type.
     * @param uid  The IMAN_CCContent uid.
     */
    public IMAN_CCContent(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
