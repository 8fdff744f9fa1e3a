package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MEComponent business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MEComponent extends ComponentRelation
{
    /**
     * Constructor for the IMAN_MEComponent type.
     *
     * @param type The IMAN_MEComponent type.
     * @param uid  The IMAN_MEComponent uid.
     */
    public IMAN_MEComponent(Type type, String uid)
    {
        // Extends ComponentRelation rather than ImanRelation, and declares no properties of its
        // own.
        super(type, uid);
    }

}
