package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Revision type that adds three accessors; CPMarketingBriefRevision inherits them.
 */
public class CPBriefRevision extends RequirementSpec_Revision {
    public CPBriefRevision(Type type, String sUid) {
        super(type, sUid);
    }

    /**
     * Gets the initiative_target_date property.
     *
     * @return the property value
     */
    public Calendar get_initiative_target_date() throws NotLoadedException {
        // This is the only date in this class returned as a Calendar; the other values are
        // strings.
        return getPropertyObject("initiative_target_date").getCalendarValue();
    }

    /**
     * Gets the target_market property.
     *
     * @return the property value
     */
    public String get_target_market() throws NotLoadedException {
        return getPropertyObject("target_market").getStringValue();
    }

    /**
     * Gets the product_category property.
     *
     * @return the property value
     */
    public String get_product_category() throws NotLoadedException {
        return getPropertyObject("product_category").getStringValue();
    }
}
