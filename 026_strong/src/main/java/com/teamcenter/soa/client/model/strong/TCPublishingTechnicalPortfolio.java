package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Every getter returns an untyped ModelObject array for one relation property.
 */
public class TCPublishingTechnicalPortfolio extends Dataset {

    public TCPublishingTechnicalPortfolio(Type type, String uid) {
        super(type, uid);
    }



	/**
     * Published asset
     * 
     * @return The "IMAN_TCPublishedPortfolio" property value.
     * @throws NotLoadedException
     *             If the "IMAN_TCPublishedPortfolio" property has not been loaded.
     */
    public ModelObject[] get_IMAN_TCPublishedPortfolio() throws NotLoadedException {
        // Throws NotLoadedException if the published portfolio relation was not loaded.
        return getPropertyObject("IMAN_TCPublishedPortfolio").getModelObjectArrayValue();
    }


    /**
     * 
     * @return The "IMAN_PortfolioConfiguredPage" property value.
     * @throws NotLoadedException
     *             If the "IMAN_PortfolioConfiguredPage" property has not been loaded.
     */
    public ModelObject[] get_IMAN_PortfolioConfiguredPage() throws NotLoadedException {
        // Elements are not checked or cast here; callers must test their types.
        return getPropertyObject("IMAN_PortfolioConfiguredPage").getModelObjectArrayValue();
    }


    /**
     * Represents the relationship between a portfolio file and a page that needs to be rendered as
     * the tile on portfolio and represents the fixed set of pages supported in portfolio.
     * 
     * @return The "IMAN_PortfolioPage" property value.
     * @throws NotLoadedException
     *             If the "IMAN_PortfolioPage" property has not been loaded.
     */
    public ModelObject[] get_IMAN_PortfolioPage() throws NotLoadedException {
        // This is the fixed page set, kept apart from the configured pages returned by the
        // previous getter.
        return getPropertyObject("IMAN_PortfolioPage").getModelObjectArrayValue();
    }

}
