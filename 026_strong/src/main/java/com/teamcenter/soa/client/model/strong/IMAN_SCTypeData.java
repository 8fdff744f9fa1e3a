package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_SCTypeData business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_SCTypeData extends ComponentRelation
{
    /**
     * Constructor for the IMAN_SCTypeData type.
     *
     * @param type The IMAN_SCTypeData type.
     * @param uid  The IMAN_SCTypeData uid.
     */
    public IMAN_SCTypeData(Type type, String uid)
    {
        // Extends ComponentRelation, not ImanRelation, and declares no properties of its own.
        super(type, uid);
    }

}
