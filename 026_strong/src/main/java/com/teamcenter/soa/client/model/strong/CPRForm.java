package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Form whose accessors match CORForm one for one.
 */
public class CPRForm extends Form {
    public CPRForm(Type type, String sUid) {
        super(type, sUid);
    }

    /**
     * Gets the cm_reason property.
     *
     * @return the property value
     */
    public String get_cm_reason() throws NotLoadedException {
        return getPropertyObject("cm_reason").getStringValue();
    }

    /**
     * Gets the cm_reason_desc property.
     *
     * @return the property value
     */
    public String get_cm_reason_desc() throws NotLoadedException {
        return getPropertyObject("cm_reason_desc").getStringValue();
    }

    /**
     * Gets the cm_desc property.
     *
     * @return the property value
     */
    public String get_cm_desc() throws NotLoadedException {
        return getPropertyObject("cm_desc").getStringValue();
    }

    /**
     * Gets the rev_state property.
     *
     * @return the property value
     */
    public String get_rev_state() throws NotLoadedException {
        // The state is read as text.
        return getPropertyObject("rev_state").getStringValue();
    }

    /**
     * Gets the cm_sub_by property.
     *
     * @return the property value
     */
    public String get_cm_sub_by() throws NotLoadedException {
        return getPropertyObject("cm_sub_by").getStringValue();
    }

    /**
     * Gets the cm_sub_on property.
     *
     * @return the property value
     */
    public String get_cm_sub_on() throws NotLoadedException {
        // The submission date is read as a string, not a Calendar.
        return getPropertyObject("cm_sub_on").getStringValue();
    }

    /**
     * Gets the rev_charge property.
     *
     * @return the property value
     */
    public String get_rev_charge() throws NotLoadedException {
        return getPropertyObject("rev_charge").getStringValue();
    }
}
