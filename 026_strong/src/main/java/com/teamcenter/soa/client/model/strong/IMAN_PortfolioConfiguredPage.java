package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_PortfolioConfiguredPage business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_PortfolioConfiguredPage extends ImanRelation
{
    /**
     * Constructor for the IMAN_PortfolioConfiguredPage type.
     *
     * @param type The IMAN_PortfolioConfiguredPage type.
     * @param uid  The IMAN_PortfolioConfiguredPage uid.
     */
    public IMAN_PortfolioConfiguredPage(Type type, String uid)
    {
        // A relation type with no properties of its own; it only passes type and uid to
        // ImanRelation.
        super(type, uid);
    }

}
