package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IDCTechnicalPortfolio business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IDCTechnicalPortfolio extends AppInterface
{
    /**
     * Constructor for the IDCTechnicalPortfolio type.
     *
     * @param type The IDCTechnicalPortfolio type.
     * @param uid  The IDCTechnicalPortfolio uid.
     */
    public IDCTechnicalPortfolio(Type type, String uid)
    {
        // Declares no properties of its own; everything comes from AppInterface.
        super(type, uid);
    }

}
