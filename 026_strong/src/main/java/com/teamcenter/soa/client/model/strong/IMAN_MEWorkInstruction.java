package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MEWorkInstruction business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MEWorkInstruction extends ImanRelation
{
    /**
     * Constructor for the IMAN_MEWorkInstruction type.
     *
     * @param type The IMAN_MEWorkInstruction type.
     * @param uid  The IMAN_MEWorkInstruction uid.
     */
    public IMAN_MEWorkInstruction(Type type, String uid)
    {
        // A relation type with no properties of its own; everything comes from ImanRelation.
        super(type, uid);
    }

}
