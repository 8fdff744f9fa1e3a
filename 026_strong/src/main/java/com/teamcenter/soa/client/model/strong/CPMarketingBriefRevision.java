package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Extends CPBriefRevision, so the target date, market and category accessors are also available
 * here.
 */
public class CPMarketingBriefRevision extends CPBriefRevision {
    public CPMarketingBriefRevision(Type type, String sUid) {
        super(type, sUid);
    }

    /**
     * Gets the competition property.
     *
     * @return the property value
     */
    public String get_competition() throws NotLoadedException {
        return getPropertyObject("competition").getStringValue();
    }

    /**
     * Gets the region property.
     *
     * @return the property value
     */
    public String get_region() throws NotLoadedException {
        return getPropertyObject("region").getStringValue();
    }

    /**
     * Gets the currency property.
     *
     * @return the property value
     */
    public String get_currency() throws NotLoadedException {
        return getPropertyObject("currency").getStringValue();
    }

    /**
     * Gets the target_cost property.
     *
     * @return the property value
     */
    public double get_target_cost() throws NotLoadedException {
        // Returned as a primitive double, so the value cannot be null, and the currency is only
        // available from the separate currency property.
        return getPropertyObject("target_cost").getDoubleValue();
    }

    /**
     * Gets the primary_contact_person property.
     *
     * @return the property value
     */
    public String get_primary_contact_person() throws NotLoadedException {
        return getPropertyObject("primary_contact_person").getStringValue();
    }

    /**
     * Gets the CP_Has_ThemeBoard property.
     *
     * @return the property value
     */
    public ModelObject[] get_CP_Has_ThemeBoard() throws NotLoadedException {
        // Returns the related objects as an array of generic ModelObject; callers must cast each
        // element to a specific type.
        return getPropertyObject("CP_Has_ThemeBoard").getModelObjectArrayValue();
    }
}
