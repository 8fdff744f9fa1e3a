package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_PortfolioPage business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_PortfolioPage extends ImanRelation
{
    /**
     * Constructor for the IMAN_PortfolioPage type.
     *
     * @param type The IMAN_PortfolioPage type.
     * @param uid  The IMAN_PortfolioPage uid.
     */
    public IMAN_PortfolioPage(Type type, String uid)
    {
        // A relation type with no properties of its own; everything comes from ImanRelation.
        super(type, uid);
    }

}
