package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_MEAssemblyTree business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_MEAssemblyTree extends ImanRelation
{
    /**
     * Constructor for the IMAN_MEAssemblyTree type.
     *
     * @param type The IMAN_MEAssemblyTree type.
     * @param uid  The IMAN_MEAssemblyTree uid.
     */
    public IMAN_MEAssemblyTree(Type type, String uid)
    {
        // A relation type with no properties of its own; everything comes from ImanRelation.
        super(type, uid);
    }

}
