package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_RES_audit business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_RES_audit extends ImanRelation
{
    /**
     * Constructor for the IMAN_RES_audit type.
     *
     * @param type The IMAN_RES_audit type.
     * @param uid  The IMAN_RES_audit uid.
     */
    public IMAN_RES_audit(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
