package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_CCReferenceContext business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_CCReferenceContext extends ImanRelation
{
    /**
     * Constructor for the IMAN_CCReferenceContext type.
     *
     * @param type The IMAN_CCReferenceContext type.
     * @param uid  The IMAN_CCReferenceContext uid.
     */
    public IMAN_CCReferenceContext(Type type, String uid)
    {
        // A relation type with no properties of its own; everything comes from ImanRelation.
        super(type, uid);
    }

}
