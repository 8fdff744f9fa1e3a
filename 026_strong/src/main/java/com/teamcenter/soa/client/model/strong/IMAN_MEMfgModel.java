package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MEMfgModel business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MEMfgModel extends ImanRelation
{
    /**
     * Constructor for the IMAN_MEMfgModel type.
     *
     * @param type The IMAN_MEMfgModel type.
     * @param uid  The IMAN_MEMfgModel uid.
     */
    public IMAN_MEMfgModel(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
