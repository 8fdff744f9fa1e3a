package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_Rendering business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_Rendering extends ImanRelation
{
    /**
     * Constructor for the IMAN_Rendering type.
     *
     * @param type The IMAN_Rendering type.
     * @param uid  The IMAN_Rendering uid.
     */
    public IMAN_Rendering(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
