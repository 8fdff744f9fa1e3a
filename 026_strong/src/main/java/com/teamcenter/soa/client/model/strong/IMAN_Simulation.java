package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_Simulation business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_Simulation extends ImanRelation
{
    /**
     * Constructor for the IMAN_Simulation type.
     *
     * @param type The IMAN_Simulation type.
     * @param uid  The IMAN_Simulation uid.
     */
    public IMAN_Simulation(Type type, String uid)
    {
        // A relation type with no properties of its own beyond ImanRelation.
        super(type, uid);
    }

}
