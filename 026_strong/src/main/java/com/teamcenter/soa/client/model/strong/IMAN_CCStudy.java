package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_CCStudy business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_CCStudy extends ImanRelation
{
    /**
     * Constructor for the IMAN_CCStudy type.
     *
     * @param type The IMAN_CCStudy type.
     * @param uid  The IMAN_CCStudy uid.
     */
    public IMAN_CCStudy(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
