package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_Drawing business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_Drawing extends ImanRelation
{
    /**
     * Constructor for the IMAN_Drawing type.
     *
     * @param type The IMAN_Drawing type.
     * @param uid  The IMAN_Drawing uid.
     */
    public IMAN_Drawing(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
