package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_CCContext business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_CCContext extends ImanRelation
{
    /**
     * Constructor for the IMAN_CCContext type.
     *
     * @param type The IMAN_CCContext type.
     * @param uid  The IMAN_CCContext uid.
     */
    public IMAN_CCContext(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
